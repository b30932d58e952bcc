/*
 * Defines the callbacks that a pull-load list consults for its look and behaviour. These cover the
 * placeholder, background, empty and no-network views, and whether pull refresh, load more, the
 * load-more end and a back-to-top control are on. They also say how each item binding is filled
 * and provide hooks for scrolling, item decorations and touch-helper drag handling. The interface
 * extends BaseItemDecoration.
 */
package com.lanrorix.android.iot.common.pl

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.common.adapter.BaseItemDecoration

interface QuickBindingItem : BaseItemDecoration {

    fun placeholderLayoutId(): Int?

    fun recyclerViewBackground(): Int?

    fun isShowLoadMoreEnd(): Boolean

    fun isEnablePullRefresh(): Boolean

    fun isEnableLoadMore(): Boolean

    /**
     * data is typed Any, so an implementation must cast it to the item type that matches viewType.
     */
    fun convert(
        baseBinding: ViewDataBinding,
        position: Int,
        viewType: Int,
        data: Any
    )

    fun emptyView(): View?

    fun noNetLayoutId(): Int?

    fun onNoNetClick()


    fun registerRecyclerViewListener(recyclerView: RecyclerView)

    fun isShow2Top(): Boolean

    fun onScrolled(recyclerView: RecyclerView, dy: Int)

    fun show2TopPosition() : Int

    fun stick2Top()

    fun addItemDecoration(recyclerView: RecyclerView)

    fun itemTouchHelperCallback(recyclerView: RecyclerView): SimpleItemTouchHelperCallback?
}
