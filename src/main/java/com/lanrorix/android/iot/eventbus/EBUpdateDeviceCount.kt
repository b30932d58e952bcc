package com.lanrorix.android.iot.eventbus

/**
 * 更新用户的设备总数
 */
class EBUpdateDeviceCount
