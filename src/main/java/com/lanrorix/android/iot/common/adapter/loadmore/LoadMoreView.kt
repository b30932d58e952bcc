package com.lanrorix.android.iot.common.adapter.loadmore

import android.view.View

/**
 * The footer row of a load-more list: one layout holding a loading, a fail and an end view, of
 * which the current [status] shows one (none in the default state).
 */
abstract class LoadMoreView {

    var status: Int = STATUS_DEFAULT

    /** With true the footer is removed at the end of the list instead of showing the end view. */
    var isLoadEndGone: Boolean = false

    abstract fun getLayoutId(): Int

    abstract fun getLoadingViewId(): Int

    abstract fun getLoadFailViewId(): Int

    abstract fun getLoadEndViewId(): Int

    /** Shows the view of the current status in the footer's [itemView]. */
    fun convert(itemView: View) {
        // The layout must hold all three ids: if findViewById finds nothing, setting visibility
        // throws.
        itemView.findViewById<View>(getLoadingViewId()).visibility =
            if (status == STATUS_LOADING) View.VISIBLE else View.GONE
        itemView.findViewById<View>(getLoadFailViewId()).visibility =
            if (status == STATUS_FAIL) View.VISIBLE else View.GONE
        itemView.findViewById<View>(getLoadEndViewId()).visibility =
            if (status == STATUS_END) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Only the default status lets binding the footer request the next page.
         */
        const val STATUS_DEFAULT = 1
        const val STATUS_LOADING = 2
        const val STATUS_FAIL = 3
        const val STATUS_END = 4
    }
}
