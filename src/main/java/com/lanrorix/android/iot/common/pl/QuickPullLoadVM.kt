/*
 * Backs a paged list screen: subclasses implement pull and load, and usually fetch through run2BR,
 * which maps each response to a PullLoadBO using the current paging. success then stores the new
 * paging and hands the non-null items to the QuickPullLoadManager, marking the end of data when
 * the new next cursor is null or empty. That paging is the only state shared between requests,
 * since its next cursor decides both hasMoreData and where load() continues. Every UI call goes
 * through the manager with a safe call, so all of them do nothing until setQuickPLManager has been
 * called.
 */
package com.lanrorix.android.iot.common.pl

import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BaseResponse
import com.lanrorix.android.iot.common.extension.run2BR
import io.reactivex.Flowable

abstract class QuickPullLoadVM : BaseVM() {

    /**
     * Only stored by initArguments; nothing else in this class reads it.
     */
    private var arguments: Array<String>? = null

    // paging是否有值决定了是否可以加载更多
    private var mPaging: Paging? = null

    private var quickPullLoadManager: QuickPullLoadManager? = null

    abstract fun pull(function: () -> Unit = {})
    /**
     * @param after 加载更多
     */
    abstract fun load(after: String, function: () -> Unit = {})

    open fun firstPage(): String = "1"
    open fun getSpanCount(): Int = 1
    open fun getSpanSizeByItemType(spanCount: Int, itemType: Int): Int = spanCount

    protected abstract fun getLayoutMap(): Map<Int, Int>

    open fun getEmptyCount(): Int = 0
    /**
     * 附加的空间
     */
    open fun getExtraLayoutSpace(): Int = -1

    open fun <K> convertCommonData(k: K) {}

    protected val after: String?
        get() = mPaging?.next

    fun getPaging(): Paging? = mPaging

    fun initPage() {
        initPage(firstPage())
    }

    fun initPage(after: String?) {
        // A null cursor falls back to "1", the same value the default firstPage() returns.
        mPaging = Paging(null, after ?: "1")
    }

    fun initPage(paging: Paging) {
        mPaging = paging
    }


    /**
     * False when paging is unset or next is null or empty, e.g. next "" gives false.
     */
    fun hasMoreData(): Boolean {
        return if (mPaging?.next.isNullOrEmpty()) {
            false
        } else {
            true
        }
    }

    fun layoutMap(): Map<Int, Int> = getLayoutMap()

    /**
     * Continues from the stored next cursor; with none left, the manager gets an empty load result
     * flagged noMore, so the subclass's load is never asked for a missing page.
     */
    fun load() {
        val next = mPaging?.next
        if (next.isNullOrEmpty().not()) {
            load(next!!)
        } else {
            quickPullLoadManager?.notifyDataSetChanged(arrayListOf(), isLoad = true, noMore = true)
        }
    }

    /**
     * 加载失败时通知列表管理器
     */
    open fun error(code: Int, msg: String?, data: Any?) {
        quickPullLoadManager?.notifyLoadFail(code)
    }

    /**
     * Paging is replaced before the refresh so the next load() reads the new cursor;
     * convertCommonData runs only on pulls, not on load-more results.
     */
    fun <K> success(pullLoadBO: PullLoadBO, k: K, isLoad: Boolean) {
        mPaging = pullLoadBO.paging
        if (isLoad) {
            refreshUI(pullLoadBO, true)
        } else {
            convertCommonData(k)
            refreshUI(pullLoadBO, false)
        }
    }

    fun scrollTopAndRefresh() {
        quickPullLoadManager?.scrollTop()
        pullWith()
    }

    fun pullWith(animation: Boolean = true) {
        quickPullLoadManager?.pull(animation)
    }

    fun setQuickPLManager(quickPullLoadManager: QuickPullLoadManager) {
        this.quickPullLoadManager = quickPullLoadManager
    }

    /**
     * 页面逻辑展示
     */
    private fun refreshUI(pullLoadBO: PullLoadBO, load: Boolean) {
        // Null items are dropped, and noMore is true when the new paging or its next is null or
        // empty.
        val data = pullLoadBO.data.filterNotNull().toMutableList()
        quickPullLoadManager?.notifyDataSetChanged(data, load, pullLoadBO.paging?.next.isNullOrEmpty())
    }

    /**
     * Leaves mPaging untouched and always refreshes as a pull, never as an appended load.
     */
    fun <K> updateData(data: K, function: K.() -> PullLoadBO) {
        refreshUI(function(data), false)
    }

    open fun initArguments(arguments: Array<String>) {
        this.arguments = arguments
    }


    /**
     * Failures go through the isLoad-aware error so subclasses can tell pull from load; a null
     * payload is skipped, so paging and the list stay as they were.
     */
    fun <K> run2BR(flowable: Flowable<BaseResponse<K>>, isLoad: Boolean, function: Paging?.(k: K) -> PullLoadBO) {
        flowable.run2BR(this, {code, msg, data ->
            error(isLoad, code, msg, data)
        }, { k ->
            if (k != null) {
                // The mapper's receiver is the paging from before this response, letting it read
                // the cursor it just requested.
                val pullLoadBO = function(getPaging(), k)
                success(pullLoadBO, k, isLoad)
            }
        })
    }

    /**
     * @param isLoad 区分上拉和下拉
     */
    open fun error(isLoad: Boolean, code: Int, msg: String?, data: Any?) {
        // By default the isLoad flag is dropped and only the code reaches the manager.
        error(code, msg, data)
    }

    fun notifyItemChanged(position: Int) {
        quickPullLoadManager?.notifyItemChanged(null, position)
    }

    fun notifyItemChanged(data: MultiItemEntity, position: Int) {
        quickPullLoadManager?.notifyItemChanged(data, position)
    }

    fun notifyItemChangedByViewType(viewType: Int) {
        quickPullLoadManager?.notifyItemChangedByViewType(viewType)
    }

    fun notifyItemInserted(positon: Int) {
        quickPullLoadManager?.notifyItemInserted(positon)
    }

    fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        quickPullLoadManager?.notifyItemMoved(fromPosition, toPosition)
    }

    fun notifyItemRemove(position: Int) {
        quickPullLoadManager?.notifyItemRemove(position)
    }

    fun notifyDataSetChanged() {
        quickPullLoadManager?.notifyDataSetChanged()
    }

    fun dataSet(): List<MultiItemEntity>? {
        return quickPullLoadManager?.dataSet()
    }

    fun findViewHolderForAdapterPosition(i: Int): BindingViewHolder<*>? {
        return quickPullLoadManager?.findViewHolderForAdapterPosition(i)
    }
}
