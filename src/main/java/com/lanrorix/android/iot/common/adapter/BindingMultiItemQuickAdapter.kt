/*
 * A multi-type adapter that maps each item's itemType to a layout resource and inflates that
 * layout through DataBindingUtil. The base adapter gets a row's type from getDefItemViewType by
 * data index. It creates the holder here, then onBindDefViewHolder hands it to convert.
 */
package com.lanrorix.android.iot.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity

/**
 * A list of several item types, each with its own data-bound layout (view type -> layout id, see
 * [addItemTypes]); [convert] binds each item.
 */
abstract class BindingMultiItemQuickAdapter : BaseQuickAdapter<MultiItemEntity>() {

    /**
     * Keys are view types and values are layout ids. addItemTypes must cover every itemType before
     * rows are created.
     */
    private val layouts = HashMap<Int, Int>()

    abstract fun convert(holder: BindingViewHolder<*>, position: Int, item: MultiItemEntity?)

    fun addItemTypes(layoutMap: Map<Int, Int>) {
        layouts.putAll(layoutMap)
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getValue throws NoSuchElementException for a view type with no registered layout.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layouts.getValue(viewType), parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindDefViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: MultiItemEntity?) {
        val bindingHolder = holder as BindingViewHolder<*>
        convert(bindingHolder, position, item)
        // Runs the bindings set by convert now rather than on the next frame, so the row is
        // measured with the new item.
        bindingHolder.binding.executePendingBindings()
    }
}
