/*
 * Bundles one loaded page: a count, its list items and optional paging cursors.
 */
package com.lanrorix.android.iot.common.pl

import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity

class PullLoadBO(
    var count: Int,
    var data: List<MultiItemEntity?>,
    var paging: Paging? = null
)
