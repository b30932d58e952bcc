/*
 * Holds optional device id, line id, time and command values.
 */
package com.lanrorix.android.iot.bean

data class OperationLogNext(
    val deviceId: String?,
    val lineId: Int?,
    val optime: Long?,
    val command: String?
)
