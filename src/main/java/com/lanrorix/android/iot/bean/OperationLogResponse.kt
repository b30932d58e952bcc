/*
 * Bundles optional OperationLog entries with an optional OperationLogNext value.
 */
package com.lanrorix.android.iot.bean

data class OperationLogResponse(
    val next: OperationLogNext?,
    val operation_logs: List<OperationLog>?
)
