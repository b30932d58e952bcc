/*
 * Covers a view with an inflated no-network or no-data layout. show moves the target into a tagged
 * FrameLayout wrapper the first time and then stacks a tagged overlay on top of it. dissmiss
 * removes those overlays but leaves the wrapper in place, so later calls reuse it rather than
 * nesting a new wrapper.
 */
package com.lanrorix.android.iot.common.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lanrorix.android.iot.app.BR
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.yunh.anxin.R

object NODataUtil {

    /**
     * Tag value that marks a FrameLayout as a wrapper made by show, telling a later call to reuse
     * it.
     */
    private const val PARENT_FRAMELAYOUT = "parent_framelayout"
    /**
     * Overlay tags are checked per type, so a no-network and a no-data overlay can both be present
     * at once.
     */
    private const val NONETWORK = "nonework"
    private const val NODATA = "nodata"

    fun dissmiss(target: View) {
        // The overlays are looked for among the target's siblings in its parent, the wrapper.
        val container = target.parent as? ViewGroup ?: return
        // The matches are collected into a list first, so removing views does not change the
        // children being walked.
        val removes = container.children.filter {
            val tag = it.getTag(R.id.no_data_empty_tag)
            tag == NODATA || tag == NONETWORK
        }.toMutableList()

        removes.forEach {
            container.removeView(it)
        }
        removes.clear()
    }


    fun showNoNet(target: View, layoutId: Int, event: ClickEvent? = null) {
        show(target, NONETWORK, layoutId, event)
    }

    fun showNoData(target: View, layoutId: Int, event: ClickEvent? = null) {
        show(target, NODATA, layoutId, event)
    }

    private fun show(target: View, type: String, layoutId: Int, event: ClickEvent? = null) {
        val container = target.parent as? ViewGroup ?: return
        val layoutParams = target.layoutParams
        val parent: ViewGroup
        // A new wrapper is built unless the parent is already a FrameLayout carrying the wrapper
        // tag.
        if (!(container is FrameLayout && container.getTag(R.id.no_data_empty_parent_tag) == PARENT_FRAMELAYOUT)) {
            parent = FrameLayout(target.context)
            parent.setTag(R.id.no_data_empty_parent_tag, PARENT_FRAMELAYOUT)
            //保护原有属性
            val index = container.indexOfChild(target)
            container.removeViewAt(index)
            // The wrapper takes the target's slot and its original layout params, so it sits where
            // the target sat.
            container.addView(parent, index, layoutParams)
            // The target now fills the wrapper, and each overlay is stacked over it.
            target.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            parent.addView(target)
        } else {
            parent = container
            // Showing the same type twice adds only one overlay, but showing no-network and then
            // no-data adds both, with the latest on top.
            if (container.children.any { it.getTag(R.id.no_data_empty_tag) == type }) {
                return
            }
        }

        // Inflated without a parent; the root is attached by hand at the end.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(target.context),
            layoutId,
            null,
            false
        )
        event?.run {
            binding.setVariable(BR.click, this)
        }
        binding.root.resetVisibility(true)
        binding.root.setTag(R.id.no_data_empty_tag, type)
        // swallow clicks so they don't reach the covered view
        binding.root.setOnClickListener {

        }
        // Added last, so it draws above the target.
        parent.addView(binding.root)
    }


    /**
     * Passed to the overlay layout as its click binding variable; both handlers do nothing unless
     * overridden.
     */
    open class ClickEvent {
        open fun onNoNetClick() {}
        open fun onNoDataClick() {}
    }
}
