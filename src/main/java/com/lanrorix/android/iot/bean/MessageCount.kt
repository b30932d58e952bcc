/*
 * Pairs a message type with its nullable total count.
 */
package com.lanrorix.android.iot.bean

data class MessageCount(
    val message_type: String?,
    val total: Int?
)
