package com.lanrorix.android.iot.common.adapter

/**
 * How many of a grid's spans an item of a view type takes; fixed views always take a row.
 */
abstract class BaseSpanSizeLookup {
    /**
     * Only asked for item types. For GridLayoutManager the result must lie between 1 and
     * spanCount.
     */
    abstract fun getSpanSizeByItemType(spanCount: Int, itemType: Int): Int
}
