/*
 * A single-layout adapter. Every item row is inflated from layoutId through DataBindingUtil and
 * wrapped in a BindingViewHolder, and binding is left to convert.
 */
package com.lanrorix.android.iot.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose items all use one data-bound layout; [convert] binds each item.
 */
abstract class BindingQuickAdapter<T>(private val layoutId: Int) : BaseQuickAdapter<T>() {

    abstract fun convert(holder: BindingViewHolder<*>, position: Int, item: T?)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
        return BindingViewHolder(binding)
    }

    /**
     * position is already a data index past the headers. item is null when that index lies outside
     * data.
     */
    override fun onBindDefViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: T?) {
        val bindingHolder = holder as BindingViewHolder<*>
        convert(bindingHolder, position, item)
        // Runs the bindings set by convert now, so the recycled row shows the new item in this
        // layout pass.
        bindingHolder.binding.executePendingBindings()
    }
}
