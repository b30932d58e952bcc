package com.lanrorix.android.iot.eventbus

/**
 * 更新配置设备信息
 */
data class EBUpdateConfigDeviceInfo(val device_key: String, val shunt_num: String? = "0")
