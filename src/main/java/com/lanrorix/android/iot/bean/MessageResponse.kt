/*
 * Holds one page of messages; the paging numbers are kept as strings.
 */
package com.lanrorix.android.iot.bean

data class MessageResponse(
    val current_page: String?,
    val pages: String?,
    val total: String?,
    val results: List<Message>?
)
