/*
 * Drag-only ItemTouchHelper callback for a BaseQuickAdapter. getMovementFlags keeps fixed rows
 * from being dragged. onMove swaps the two items in the adapter's data and reports the move, which
 * keeps the data order in step with the rows.
 */
package com.lanrorix.android.iot.common.pl

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.common.adapter.BaseQuickAdapter
import java.util.Collections

/**
 * Lets the items of a pull-load list be dragged to a new place (fixed views stay); no swipe.
 */
open class SimpleItemTouchHelperCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val adapter = recyclerView.adapter as? BaseQuickAdapter<*>
        // Zero flags make the row undraggable. This covers headers, the empty view, the load-more
        // footer, and any adapter that is not a BaseQuickAdapter.
        if (adapter == null || adapter.isFixedViewType(viewHolder.itemViewType)) {
            return 0
        }
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as? BaseQuickAdapter<*> ?: return false
        // Refusing a fixed target keeps items from being dropped into the header or footer area.
        if (adapter.isFixedViewType(target.itemViewType)) {
            return false
        }
        // Adapter positions minus the header count give data indices. For example, position 3 with
        // 1 header is index 2.
        val from = viewHolder.adapterPosition - adapter.headerLayoutCount
        val to = target.adapterPosition - adapter.headerLayoutCount
        Collections.swap(adapter.data, from, to)
        adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    /**
     * Left empty because the swipe flags are 0, so no swipe is reported.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
