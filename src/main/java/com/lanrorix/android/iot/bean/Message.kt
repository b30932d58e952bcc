/*
 * Holds one message's fields; every property, has_read included, is nullable.
 */
package com.lanrorix.android.iot.bean

data class Message(
    val device_key: String?,
    val content: String?,
    val created_at: String?,
    val has_read: Boolean?
)
