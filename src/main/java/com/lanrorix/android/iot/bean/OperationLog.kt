/*
 * Pairs an optional time with optional operation text.
 */
package com.lanrorix.android.iot.bean

data class OperationLog(
    val time: Long?,
    val operation: String?
)
