package com.lanrorix.android.iot.common.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter with header views and fixed (header, empty, load-more) view types around its items.
 */
abstract class BaseQuickAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** Number of header views before the first item. */
    open val headerLayoutCount: Int
        get() = 0

    /** Whether the view type is one of the adapter's own fixed views rather than an item. */
    open fun isFixedViewType(viewType: Int): Boolean = false
}
