package com.lanrorix.android.iot.eventbus

/**
 * 更新定时任务
 */
data class EBUpdateCrontabInfo(val device_key: String, val shunt_num: String? = "0")
