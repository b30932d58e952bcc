package com.lanrorix.android.iot.eventbus

/**
 * 更新所有终端
 */
class EBUpdateDevices
