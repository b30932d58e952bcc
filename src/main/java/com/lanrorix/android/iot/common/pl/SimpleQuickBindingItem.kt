/*
 * Gives a QuickBindingItem defaults for most hooks, so a subclass only has to supply the members
 * still left abstract. The defaults are a centred grey "暂无内容" text as the empty view and a retry
 * layout for the no-network state. Pull-to-refresh and load-more are both enabled, all spacing
 * values are zero, there is no placeholder or background, and the scroll-to-top button is off.
 */
package com.lanrorix.android.iot.common.pl

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.yunh.anxin.R

abstract class SimpleQuickBindingItem(val context: Context) : QuickBindingItem {
    override fun recyclerViewBackground(): Int? = null

    override fun emptyView(): View {
        val emptyTxt = TextView(context)
        emptyTxt.text = "暂无内容"
        emptyTxt.setTextColor(ResourceUtils.getColor(R.color.color_999999))
        // getDimension yields pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        emptyTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.px_36))
        // Filling the parent lets the centre gravity place the text in the middle of the whole
        // list area.
        emptyTxt.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        emptyTxt.gravity = Gravity.CENTER
        return emptyTxt
    }

    override fun noNetLayoutId(): Int? = R.layout.inc_common_retry

    override fun placeholderLayoutId(): Int? = null

    override fun addItemDecoration(recyclerView: RecyclerView) {
    }

    override fun itemTouchHelperCallback(recyclerView: RecyclerView): SimpleItemTouchHelperCallback? {
        // The added decoration overrides nothing, so it adds no offsets and draws nothing; null is
        // returned as the callback.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

        })
        return null
    }

    override fun onNoNetClick() {
    }

    override fun isShow2Top(): Boolean = false

    /**
     * top, bottom, mid and edge all return 0 for every view type.
     */
    override fun top(viewType: Int): Int {
        return 0
    }

    override fun bottom(viewType: Int): Int {
        return 0
    }

    override fun mid(viewType: Int): Int {
        return 0
    }

    override fun edge(viewType: Int): Int {
        return 0
    }

    /**
     * 是否可以加载更多
     */
    override fun isEnableLoadMore(): Boolean {
        return true
    }

    override fun isEnablePullRefresh(): Boolean {
        return true
    }

    override fun isShowLoadMoreEnd(): Boolean {
        return false
    }

    override fun registerRecyclerViewListener(recyclerView: RecyclerView) {}

    override fun show2TopPosition(): Int {
        return 10
    }

    override fun onScrolled(recyclerView: RecyclerView, y: Int) {
    }


    override fun stick2Top() {
    }
}
