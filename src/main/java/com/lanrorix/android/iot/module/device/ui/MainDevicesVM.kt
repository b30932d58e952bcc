/*
 * Feeds the devices list with fixed data: pull builds eight device entries, each wrapping a fresh
 * Any, and hands them to success, while load does nothing. The grid has two columns; device
 * entries take one column each and any other type spans the full row.
 */
package com.lanrorix.android.iot.module.device.ui

import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.yunh.anxin.R
import java.util.ArrayList

class MainDevicesVM : QuickPullLoadVM() {

    /**
     * The supplied callback is never invoked; results go out through success with a count of 8 and
     * the list.
     */
    override fun pull(function: () -> Unit) {
        val data: MutableList<MultiItemEntity> = ArrayList()
        data.add(MultiItemEntity(VIEW_TYPE_ITEM, Any()))
        data.add(MultiItemEntity(VIEW_TYPE_ITEM, Any()))
        data.add(MultiItemEntity(VIEW_TYPE_ITEM, Any()))
        data.add(MultiItemEntity(VIEW_TYPE_ITEM, Any()))
        data.add(MultiItemEntity(VIEW_TYPE_ITEM, Any()))
        data.add(MultiItemEntity(VIEW_TYPE_ITEM, Any()))
        data.add(MultiItemEntity(VIEW_TYPE_ITEM, Any()))
        data.add(MultiItemEntity(VIEW_TYPE_ITEM, Any()))
        success(PullLoadBO(data.size, data, null), Any(), false)
    }

    override fun load(after: String, function: () -> Unit) {
    }

    override fun getSpanCount(): Int = 2

    /**
     * With spanCount 2, VIEW_TYPE_ITEM gives 1 so two cards share a row, while VIEW_TYPE_HEAD or
     * any other type gives 2, a whole row.
     */
    override fun getSpanSizeByItemType(spanCount: Int, itemType: Int): Int {
        return when (itemType) {
            VIEW_TYPE_ITEM -> 1
            else -> spanCount
        }
    }

    companion object {
        const val VIEW_TYPE_HEAD = 0x41
        const val VIEW_TYPE_ITEM = 0x46
    }

    /**
     * Only VIEW_TYPE_ITEM has a layout here.
     */
    override fun getLayoutMap(): Map<Int, Int> = mapOf(
            Pair(VIEW_TYPE_ITEM, R.layout.item_device_main_item)
    )

}
