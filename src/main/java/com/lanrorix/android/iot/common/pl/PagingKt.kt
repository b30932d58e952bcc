/*
 * Builds the following Paging from the current one, moving the current next into previous.
 */
@file:JvmName("PagingKt")

package com.lanrorix.android.iot.common.pl

/**
 * Example: next "3" and a non-empty list give Paging("3", "4"); an empty or null list, or a
 * non-numeric next, leaves next null.
 */
fun Paging.nextPagingByList(list: List<*>?): Paging {
    return nextPagingByAfter(
        list?.takeIf { it.isNotEmpty() }
            ?.run { this@nextPagingByList.next?.toIntOrNull()?.plus(1)?.toString() })
}

fun Paging.nextPagingByAfter(after: String?): Paging {
    return Paging(this.next, after)
}
