package com.lanrorix.android.iot.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.common.adapter.loadmore.LoadMoreView
import com.lanrorix.android.iot.common.extension.setItemOffsets

/**
 * A list adapter with header views and fixed (header, empty, load-more) view types around its items.
 * Subclasses create and bind the item views; the items are [data], in order.
 */
abstract class BaseQuickAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by the drag callback, which swaps entries in place; replaced as a whole only by
     * setNewData.
     */
    var data: MutableList<T> = ArrayList()
        private set

    /** Holds the empty view; shown as the only row while [data] is empty. */
    private var emptyLayout: FrameLayout? = null

    private var loadMoreView: LoadMoreView? = null
    private var loadMoreListener: RequestLoadMoreListener? = null
    private var recyclerView: RecyclerView? = null
    private var loadMoreEnable = false
    /** False once the end of the list was reached, until new data is set. */
    private var nextLoadEnable = false
    private var loading = false
    /**
     * With 1, only binding the last row requests a page; see autoLoadMore.
     */
    private var preLoadNumber = 1

    private var spanSizeLookup: BaseSpanSizeLookup? = null
    private var baseItemDecoration: BaseItemDecoration? = null

    /** Number of header views before the first item. */
    open val headerLayoutCount: Int
        get() = 0

    /** Whether the view type is one of the adapter's own fixed views rather than an item. */
    open fun isFixedViewType(viewType: Int): Boolean =
        viewType == HEADER_VIEW || viewType == LOADING_VIEW || viewType == EMPTY_VIEW

    /** View type of the item at index [position] of [data]. */
    protected open fun getDefItemViewType(position: Int): Int = 0

    protected abstract fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /** Binds the item at index [position] of [data]. */
    protected abstract fun onBindDefViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: T?)

    /**
     * A null list becomes an empty one. The list is copied, so later changes to the caller's list
     * do not reach the adapter.
     */
    fun setNewData(data: List<T>?) {
        this.data = data?.toMutableList() ?: ArrayList()
        // Resets load-more only once a listener is set, so a page after an end or a failure can be
        // asked for again.
        if (loadMoreListener != null) {
            nextLoadEnable = true
            loadMoreEnable = true
            loading = false
            loadMoreView?.status = LoadMoreView.STATUS_DEFAULT
        }
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<T>) {
        val wasEmpty = data.isEmpty()
        data.addAll(newData)
        // From empty the empty view and the load-more row change too.
        if (wasEmpty) {
            notifyDataSetChanged()
        } else {
            // For example, with no headers, 5 items and 3 added: the size is 8, so 3 rows are
            // inserted at position 5, before the footer.
            notifyItemRangeInserted(headerLayoutCount + data.size - newData.size, newData.size)
        }
    }

    fun setEmptyView(emptyView: View) {
        val isNew = emptyLayout == null
        val layout = emptyLayout ?: FrameLayout(emptyView.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        emptyLayout = layout
        layout.removeAllViews()
        layout.addView(emptyView)
        // A reused layout only swaps its child, and the row count stays the same. A new one adds
        // the empty row while the data is empty.
        if (isNew && data.isEmpty()) {
            notifyDataSetChanged()
        }
    }

    fun setLoadMoreView(loadMoreView: LoadMoreView) {
        this.loadMoreView = loadMoreView
    }

    fun setSpanSizeLookup(spanSizeLookup: BaseSpanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup
    }

    /** The margins are applied once the adapter is attached to its RecyclerView. */
    fun setBaseItemDecoration(baseItemDecoration: BaseItemDecoration) {
        this.baseItemDecoration = baseItemDecoration
    }

    /** Load-more is requested when a row within [preLoadNumber] of the end is bound. */
    fun setPreLoadNumber(preLoadNumber: Int) {
        // Values of 1 or less are ignored, and the current value stays.
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber
        }
    }

    fun setOnLoadMoreListener(listener: RequestLoadMoreListener, recyclerView: RecyclerView) {
        loadMoreListener = listener
        this.recyclerView = recyclerView
        loadMoreEnable = true
        nextLoadEnable = true
        loading = false
    }

    fun setEnableLoadMore(enable: Boolean) {
        val oldCount = getLoadMoreViewCount()
        loadMoreEnable = enable
        val newCount = getLoadMoreViewCount()
        // Notifies only when the footer really appears or goes. Its count also depends on the
        // listener, the view and the data.
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition())
        } else if (oldCount == 0 && newCount == 1) {
            loadMoreView?.status = LoadMoreView.STATUS_DEFAULT
            notifyItemInserted(getLoadMoreViewPosition())
        }
    }

    /** The page came in and more may follow: the footer is ready for the next request. */
    fun loadMoreComplete() {
        // With no footer row shown, nothing changes, not even the loading flag.
        if (getLoadMoreViewCount() == 0) return
        loading = false
        nextLoadEnable = true
        loadMoreView?.status = LoadMoreView.STATUS_DEFAULT
        notifyItemChanged(getLoadMoreViewPosition())
    }

    /** No more pages: the footer shows its end state, or is removed when [gone]. */
    fun loadMoreEnd(gone: Boolean) {
        if (getLoadMoreViewCount() == 0) return
        loading = false
        nextLoadEnable = false
        val view = loadMoreView ?: return
        // Set before notifying, as the footer count reads it: with gone the footer row drops out
        // of getItemCount.
        view.isLoadEndGone = gone
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition())
        } else {
            view.status = LoadMoreView.STATUS_END
            notifyItemChanged(getLoadMoreViewPosition())
        }
    }

    /** The page failed: the footer shows its fail state, a click on it asks again. */
    fun loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return
        loading = false
        loadMoreView?.status = LoadMoreView.STATUS_FAIL
        notifyItemChanged(getLoadMoreViewPosition())
    }

    /**
     * The empty row is shown only when an empty view was set and the data is empty.
     */
    private fun getEmptyViewCount(): Int = if (emptyLayout != null && data.isEmpty()) 1 else 0

    private fun getLoadMoreViewCount(): Int {
        val view = loadMoreView ?: return 0
        if (loadMoreListener == null || !loadMoreEnable) return 0
        // After the end, a footer marked gone stays out until setNewData or loadMoreComplete
        // reopens it.
        if (!nextLoadEnable && view.isLoadEndGone) return 0
        // An empty list has no footer, so it never asks for a page on its own.
        return if (data.isEmpty()) 0 else 1
    }

    /**
     * The footer comes right after the last item. This does not depend on whether it is counted.
     */
    private fun getLoadMoreViewPosition(): Int = headerLayoutCount + data.size

    override fun getItemCount(): Int {
        // With the empty row, the footer is dropped and only the headers stay.
        return if (getEmptyViewCount() == 1) {
            headerLayoutCount + 1
        } else {
            headerLayoutCount + data.size + getLoadMoreViewCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position < headerLayoutCount) return HEADER_VIEW
        if (getEmptyViewCount() == 1) return EMPTY_VIEW
        val index = position - headerLayoutCount
        return if (index < data.size) getDefItemViewType(index) else LOADING_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // EMPTY_VIEW is only returned while emptyLayout is set.
            EMPTY_VIEW -> FixedViewHolder(emptyLayout!!)
            LOADING_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(loadMoreView!!.getLayoutId(), parent, false)
                view.setOnClickListener {
                    // Only the fail state answers a click: back to default, whose binding asks again.
                    if (loadMoreView?.status == LoadMoreView.STATUS_FAIL) {
                        loadMoreView?.status = LoadMoreView.STATUS_DEFAULT
                        notifyItemChanged(getLoadMoreViewPosition())
                    }
                }
                FixedViewHolder(view)
            }
            else -> onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Runs before binding, so a footer switched to loading shows its loading view in this same
        // pass.
        autoLoadMore(position)
        when (holder.itemViewType) {
            EMPTY_VIEW, HEADER_VIEW -> {}
            LOADING_VIEW -> loadMoreView?.convert(holder.itemView)
            else -> {
                val index = position - headerLayoutCount
                // The item is null only if the index is past the data.
                onBindDefViewHolder(holder, index, data.getOrNull(index))
            }
        }
    }

    private fun autoLoadMore(position: Int) {
        if (getLoadMoreViewCount() == 0) return
        // For example, with 10 rows and preLoadNumber 3, binding rows 7 to 9 requests a page.
        if (position < itemCount - preLoadNumber) return
        val view = loadMoreView ?: return
        // Only the default status asks. Loading, fail and end wait for loadMoreComplete, a click
        // on the fail view, or new data.
        if (view.status != LoadMoreView.STATUS_DEFAULT) return
        view.status = LoadMoreView.STATUS_LOADING
        // The flag keeps a second request out until the listener reports back through a loadMore
        // call.
        if (!loading) {
            loading = true
            // Posted, as the listener may change the adapter while the list is laid out.
            val listener = loadMoreListener ?: return
            // recyclerView is set with the listener. Without it the listener is called at once.
            recyclerView?.post { listener.onLoadMoreRequested() } ?: listener.onLoadMoreRequested()
        }
    }

    /**
     * Replaces any span lookup already on the manager. The decoration is read only here, so set it
     * before attaching.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // Fixed views fill a row; items take what the lookup gives for their type.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    if (isFixedViewType(type)) return manager.spanCount
                    // Without a lookup, each item takes one span.
                    return spanSizeLookup?.getSpanSizeByItemType(manager.spanCount, type) ?: 1
                }
            }
        }
        baseItemDecoration?.let { decoration ->
            recyclerView.setItemOffsets(decoration) { isFixedViewType(it) }
        }
    }

    interface RequestLoadMoreListener {
        fun onLoadMoreRequested()
    }

    private class FixedViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * View types of the fixed rows. Item types from getDefItemViewType must differ from these.
         */
        const val HEADER_VIEW = 0x00000111
        const val LOADING_VIEW = 0x00000222
        const val EMPTY_VIEW = 0x00000555
    }
}
