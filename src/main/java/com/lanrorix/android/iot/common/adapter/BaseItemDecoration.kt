package com.lanrorix.android.iot.common.adapter

/**
 * Margins of a grid list's items by view type, applied by RecyclerView.setItemOffsets.
 */
interface BaseItemDecoration {
    /**
     * Asked with the row's view type, so each type of a multi-type list can have its own margins.
     */
    fun top(viewType: Int): Int

    fun bottom(viewType: Int): Int

    /** Space between two columns. */
    fun mid(viewType: Int): Int

    /** Space at the outer left and right edges. */
    fun edge(viewType: Int): Int
}
