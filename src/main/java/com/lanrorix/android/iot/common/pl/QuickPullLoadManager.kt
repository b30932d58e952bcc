/*
 * Builds a pull-to-refresh and load-more grid list inside a given parent view. setup inflates a
 * layout that holds a SwipeRefreshLayout, a RecyclerView and a back-to-top button, wires them
 * together and can start the first pull. QuickPullLoadVM fetches pages and supplies the span sizes
 * and item layouts. QuickBindingItem binds each item and supplies the optional views, decorations
 * and feature switches. Results come back through notifyDataSetChanged or notifyLoadFail, which
 * clear mLoading and reset the refresh and load-more UI. setup must run before any other method
 * touches the lateinit views.
 */
package com.lanrorix.android.iot.common.pl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanrorix.android.iot.common.adapter.BaseItemDecoration
import com.lanrorix.android.iot.common.adapter.BaseQuickAdapter
import com.lanrorix.android.iot.common.adapter.BaseSpanSizeLookup
import com.lanrorix.android.iot.common.adapter.BindingMultiItemQuickAdapter
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.adapter.loadmore.LoadMoreView
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.util.NODataUtil
import com.yunh.anxin.R

/**
 * 下拉刷新上拉加载
 */
class QuickPullLoadManager(private val vm: QuickPullLoadVM, private val quickBindingItem: QuickBindingItem) {
    /**
     * The lateinit views are assigned only in setup, so calling scrollTop, pull or a notify method
     * before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var mRefreshLayout: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Stays null until the first notifyDataSetChanged. notifyLoadFail uses null to mean no data
     * has arrived yet, and shows the no-network view instead of marking the footer as failed.
     */
    private var mAdapter: BindingMultiItemQuickAdapter? = null
    private lateinit var mIv2Top: ImageView
    /**
     * Adds up dy from every onScrolled call and is never reset here, so onScrolled receives the
     * total vertical offset since setup.
     */
    private var mDy = 0 //recycler滑动的距离
    /**
     * pull sets this to true, and only notifyDataSetChanged or notifyLoadFail clear it. While it
     * is true, both pull and load return at once.
     */
    private var mLoading = false //判断是否处于加载状态
    private var mContext: Context? = null
    /**
     * Written in pull only while the spinner shows. It stays 0 if the spinner never showed, so
     * resetRefresh then hides the spinner at once.
     */
    private var mLastRefreshTime: Long = 0
    /**
     * Registers with the view model before setup, so the view model can hold this manager as soon
     * as it is built.
     */
    init {
        //将manager注册到vm
        vm.setQuickPLManager(this)
    }

    /**
     * 装配状态
     * @param parent
     * @param isAutoPull
     */
    fun setup(parent: ViewGroup, isAutoPull: Boolean = true) {
        // Stored first because initRefresh and the layout manager built in initAdapter read
        // mContext.
        mContext = parent.context
        // The inflated layout fills the parent in both width and height.
        val childView = LayoutInflater.from(parent.context).inflate(R.layout.inc_pull_load_layout, null) as ViewGroup
        // Inflating with a null root drops the layout's own root params, so explicit MATCH_PARENT
        // params are passed when adding the view.
        parent.addView(childView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The placeholder is optional. When present, it is added to the parent after the list
        // layout and gets the fixed id quick_pl_h_placeholder.
        val placeHolderLayoutId = quickBindingItem.placeholderLayoutId()
        if (null != placeHolderLayoutId) {
            val placeHolder: View = LayoutInflater.from(parent.context).inflate(placeHolderLayoutId, null)
            placeHolder.id = R.id.quick_pl_h_placeholder
            parent.addView(placeHolder, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        mRefreshLayout = childView.findViewById(R.id.refresh_layout)
        mRecyclerView = childView.findViewById(R.id.recycler_view)
        val rvBackground = quickBindingItem.recyclerViewBackground()
        if (null != rvBackground) {
            mRecyclerView.setBackgroundColor(rvBackground)
        }
        mIv2Top = childView.findViewById(R.id.iv_2top)
        // initRefresh comes first in this order because it reads mContext. The button starts
        // hidden. The adapter and layout manager are not created until the first data arrives.
        initRefresh()
        init2TopBtn(mIv2Top)
        initRecycler(mRecyclerView)

        // An automatic pull passes isAnimation false, so the spinner is not shown for the first
        // load.
        if (isAutoPull) {
            pull()
        }
    }

    /**
     * 滚动到顶部
     */
    fun scrollTop() {
        mRecyclerView.scrollToPosition(0)
    }

    fun showPlaceholder() {

    }

    fun hidePlaceholder() {

    }

    private fun initRecycler(recycler: RecyclerView) {
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mDy += dy
                val lm = recyclerView.layoutManager

                // Visibility is decided only when the layout manager is a GridLayoutManager, and
                // initAdapter installs one. With show2TopPosition 20, a last visible item of 25
                // shows the button and 15 hides it.
                if (lm is GridLayoutManager) {
                    val lastVisibleItem = lm.findLastVisibleItemPosition()
                    if (quickBindingItem.isShow2Top()) {
                        if (quickBindingItem.show2TopPosition() <= lastVisibleItem) {
                            resetVisibility(mIv2Top, View.VISIBLE)
                        } else {
                            resetVisibility(mIv2Top, View.GONE)
                        }
                    }
                }

                quickBindingItem.onScrolled(recyclerView, mDy)
            }
        })

        // Drag and swipe support is attached only when the binding item returns a callback.
        val itemTouchHelperCallback = quickBindingItem.itemTouchHelperCallback(recycler)
        if (null != itemTouchHelperCallback) {
            val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
            itemTouchHelper.attachToRecyclerView(recycler)
            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            })
        }
        //绑定ItemDecoration
        quickBindingItem.addItemDecoration(recycler)
        //固定RecyclerView大小
        recycler.setHasFixedSize(true)
        //禁止触摸事件拆分到多个子View
        recycler.setMotionEventSplittingEnabled(false)
        quickBindingItem.registerRecyclerViewListener(recycler)
    }

    private fun init2TopBtn(iv2Top: ImageView) {
        resetVisibility(iv2Top, View.GONE)
        // Jumps straight to position 0 without animation, then calls stick2Top on the binding
        // item.
        iv2Top.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mRecyclerView.scrollToPosition(0)
                quickBindingItem.stick2Top()
            }
        })
    }

    /**
     * 更新数据
     */
    fun notifyDataSetChanged(datas: MutableList<MultiItemEntity>,isLoad: Boolean,  noMore: Boolean) {
        // The adapter is created lazily on the first successful result. Only at that moment are
        // the no-data overlay removed and the view model's loading dismissed.
        if (mAdapter == null) {
            mAdapter = object : BindingMultiItemQuickAdapter() {
                override fun convert(holder: BindingViewHolder<*>, position: Int, item: MultiItemEntity?) {
                    if (item != null) {
                        quickBindingItem.convert(holder.binding, position, item.getItemType(),item.data)
                    }
                }
            }

            initAdapter(mAdapter!!)
            mRecyclerView.adapter = mAdapter

            NODataUtil.dissmiss(mRefreshLayout)
            vm.dismissLoading()
        }

        // When isLoad is false, the list is replaced with the new page, and an empty list installs
        // the empty view if one is given. When isLoad is true, the page is appended, an empty page
        // adds nothing and only the footer state changes.
        if (!isLoad) {
            if (datas.isEmpty()) {
                val emptyView = quickBindingItem.emptyView()
                if (null != emptyView) {
                    mAdapter?.setEmptyView(emptyView)
                }
            }
            mAdapter?.setNewData(datas)
        } else {
            if (datas.isNotEmpty()) {
                mAdapter?.addData(datas)
            }
        }
        // Clears the guard, then hides the spinner, then sets the footer from noMore.
        mLoading = false
        resetRefresh()
        mAdapter?.let { resetLoadMore(it, noMore,false) }
    }



    /**
     * Before any data exists, this shows the no-network layout, if one is given. Its click shows
     * loading and pulls again. Once data exists, only the load-more footer is set to its failed
     * state.
     */
    fun notifyLoadFail(code: Int) {
        mLoading = false
        resetRefresh()

        if (null == mAdapter) {
            vm.dismissLoading()
            val layoutId = quickBindingItem.noNetLayoutId()
            if (null != layoutId) {
                NODataUtil.showNoNet(mRefreshLayout, layoutId, object : NODataUtil.ClickEvent() {
                    override fun onNoNetClick() {
                        vm.showLoading()
                        pull()
                    }
                })
            }
        } else {
            resetLoadMore(mAdapter!!, true,true)
        }
    }

    /**
     * The item is replaced only when data is not null and the position is inside the list. The
     * change is notified either way: with a size of 3, position 3 replaces nothing but still
     * notifies.
     */
    fun notifyItemChanged(data: MultiItemEntity?, position: Int) {
        val dataSet = mAdapter?.data
        if (null != data) {
            if (null != dataSet && dataSet.isNotEmpty() && dataSet.size > position && position >= 0) {
                dataSet.set(position, data)
            }
        }
        mAdapter?.notifyItemChanged(position)
    }

    /**
     * With isFirstData true, only the first item of the matching type is refreshed. With false,
     * every item of that type is refreshed.
     */
    fun notifyItemChangedByViewType(viewType: Int, isFirstData: Boolean = true) {
        val dataSet = mAdapter?.data
        if (null != dataSet && dataSet.isNotEmpty()) {
            for (i in 0 until dataSet.size) {
                if (viewType == dataSet[i].itemType) {
                    mAdapter?.notifyItemChanged(i)
                    if (isFirstData) {
                        break
                    }
                }
            }
        }
    }

    fun notifyItemInserted(positon: Int) {
        mAdapter?.notifyItemInserted(positon)
    }
    fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        mAdapter?.notifyItemMoved(fromPosition, toPosition)
    }

    fun notifyItemRemove(position: Int) {
        mAdapter?.data?.removeAt(position)
        mAdapter?.notifyItemRemoved(position)
        // Rebinds every item from the removed position onward, so views that show their position
        // get the shifted value.
        mAdapter?.notifyItemRangeChanged(position, mAdapter!!.itemCount)
    }

    fun notifyDataSetChanged() {
        mAdapter?.notifyDataSetChanged()
    }

    fun dataSet(): MutableList<MultiItemEntity>? {
        return mAdapter?.data
    }

    fun findViewHolderForAdapterPosition(position:Int):BindingViewHolder<*>?{
        // as? yields null when no holder is bound at that position or the holder is not a
        // BindingViewHolder.
        return mRecyclerView.findViewHolderForAdapterPosition(position) as? BindingViewHolder<*>
    }

    /* ************* 初始化设置 ************************/

    private fun initAdapter(adapter: BindingMultiItemQuickAdapter) {
        // The footer uses item_loadmore_layout, and its loading, failed and end states are the
        // views with ids v_loading, v_fail and v_end.
        adapter.setLoadMoreView(object : LoadMoreView() {
            override fun getLayoutId(): Int {
                return R.layout.item_loadmore_layout
            }

            override fun getLoadingViewId(): Int {
                return R.id.v_loading
            }

            override fun getLoadFailViewId(): Int {
                return R.id.v_fail
            }

            override fun getLoadEndViewId(): Int {
                return R.id.v_end
            }
        })

        // Set here at creation, and set again in notifyDataSetChanged when a replace brings an
        // empty list.
        val emptyView = quickBindingItem.emptyView()
        if (null != emptyView) {
            adapter.setEmptyView(emptyView)
        }

        adapter.setSpanSizeLookup(object : BaseSpanSizeLookup() {
            override fun getSpanSizeByItemType(spanCount: Int, itemType: Int): Int {
                return vm.getSpanSizeByItemType(spanCount, itemType)
            }
        })

        adapter.setBaseItemDecoration(quickBindingItem)
        adapter.setPreLoadNumber(10)
        // Load-more requests go through load, which does nothing while a pull is running.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                load()
            }
        }, mRecyclerView)
        adapter.setEnableLoadMore(quickBindingItem.isEnableLoadMore())
        adapter.addItemTypes(vm.layoutMap())

        // The layout manager is installed only when the adapter is created, so before the first
        // data the RecyclerView has none.
        mRecyclerView.layoutManager = object : GridLayoutManager(mContext,vm.getSpanCount()) {
            override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
                val extra = vm.getExtraLayoutSpace()
                // A negative value from the view model keeps the default extra space. For example,
                // -1 falls back to super, while 600 returns 600 px.
                return if (extra < 0) {
                    super.getExtraLayoutSpace(state)
                } else extra
            }
        }
    }

    private fun initRefresh() {
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext!!, R.color.color_007ae4),
                ContextCompat.getColor(mContext!!, R.color.color_d33333))

        // When pull-to-refresh is disabled, refreshes can still be started through pull.
        mRefreshLayout.setEnabled(quickBindingItem.isEnablePullRefresh())
        mRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                pull(true)
            }
        })
    }

    /**
     * If a refresh began 200 ms ago, hiding the spinner is posted 300 ms later. If it began 700 ms
     * ago, the spinner is hidden now.
     */
    private fun resetRefresh() {//恢复刷新状态UI，刷新元素至少显示500ms，防止极速刷新时闪烁
        val timeOffset = System.currentTimeMillis() - mLastRefreshTime
        if (timeOffset < 500) {
            mRefreshLayout.postDelayed(object : Runnable {
                override fun run() {
                    mRefreshLayout.setRefreshing(false)
                }
            }, 500 - timeOffset)
        } else {
            mRefreshLayout.setRefreshing(false)
        }
    }

    private fun resetLoadMore(adapter: BindingMultiItemQuickAdapter, noMore: Boolean, isFail:Boolean) {
        // A failure overrides noMore.
        if (isFail) {
            adapter.loadMoreFail()
            return
        }
        if (noMore) {
            // Passes true when the end footer is turned off, or when load-more is disabled.
            adapter.loadMoreEnd(!quickBindingItem.isShowLoadMoreEnd() || !quickBindingItem.isEnableLoadMore())
        } else {
            adapter.loadMoreComplete()
        }
    }

    /**
     * 初始化拉取数据
     */
    fun pull(isAnimation: Boolean = false) {
        if (mLoading) {
            return
        }
        // Sets the footer back to complete, so a refresh clears any earlier end or failed state.
        mAdapter?.let { resetLoadMore(it, false,false) }
        mLoading = true
        if (isAnimation) {
            mRefreshLayout.setRefreshing(true)
        }
        // Checks isRefreshing instead of isAnimation, so a spinner that is already showing also
        // records the start time.
        if (mRefreshLayout.isRefreshing) {
            mLastRefreshTime = System.currentTimeMillis()
        }
        // The page is reset before fetching, so pull always asks for the first page again.
        vm.initPage()
        vm.pull()
    }

    /**
     * 加载更多
     */
    fun load() {
        // Only a running pull blocks this, because load does not set mLoading itself.
        if (mLoading) {
            return
        }
        vm.load()
    }

}
