/*
 * Holds the previous and next page cursors as optional strings.
 */
package com.lanrorix.android.iot.common.pl

class Paging(
    var previous: String? = null,
    var next: String? = null
)
