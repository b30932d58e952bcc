package com.lanrorix.android.iot.eventbus

/**
 * 更新电表信息
 */
data class EBUpdateDeviceInfo(val device_key: String, val shunt_num: String? = "0")
