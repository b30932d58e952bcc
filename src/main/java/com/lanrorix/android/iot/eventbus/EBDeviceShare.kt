package com.lanrorix.android.iot.eventbus

/**
 * 设备分享
 */
class EBDeviceShare
