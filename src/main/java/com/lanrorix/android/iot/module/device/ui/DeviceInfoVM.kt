/*
 * Supplies the fixed rows for the host information list. layoutMap tells the list which layout to
 * inflate for each view type. pull hands the nine labels to success in one page, and load adds
 * nothing, so no further pages are ever fetched.
 */
package com.lanrorix.android.iot.module.device.ui

import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.yunh.anxin.R

/**
 * @function: 主机信息
 */
class DeviceInfoVM : QuickPullLoadVM() {

    companion object {
        /**
         * These values are the keys of layoutMap; the head type has a layout, but pull creates no
         * row of that type.
         */
        const val VIEW_TYPE_ITEM = 65
        const val VIEW_TYPE_DEVICE_SETTING_HEAD = 66
    }

    private val layoutMap = mapOf(
        VIEW_TYPE_ITEM to R.layout.item_device_info,
        VIEW_TYPE_DEVICE_SETTING_HEAD to R.layout.item_device_radius_head_layout
    )

    override fun getLayoutMap(): Map<Int, Int> {
        return layoutMap
    }

    override fun pull(function: () -> Unit) {
        val list = mutableListOf<MultiItemEntity>().apply {
            add(MultiItemEntity(VIEW_TYPE_ITEM, "通讯固件版本"))
            add(MultiItemEntity(VIEW_TYPE_ITEM, "设备固件版本"))
            add(MultiItemEntity(VIEW_TYPE_ITEM, "主机描述"))
            add(MultiItemEntity(VIEW_TYPE_ITEM, "时区"))
            add(MultiItemEntity(VIEW_TYPE_ITEM, "上报频度"))
            add(MultiItemEntity(VIEW_TYPE_ITEM, "MAC地址"))
            add(MultiItemEntity(VIEW_TYPE_ITEM, "设备Key"))
            add(MultiItemEntity(VIEW_TYPE_ITEM, "创建时间"))
            add(MultiItemEntity(VIEW_TYPE_ITEM, "最近一次更新"))
        }
        // The total passed is list.size, 9, which equals the number of items delivered.
        success(PullLoadBO(list.size, list, null), Any(), false)
    }

    /**
     * Left empty because all rows arrive in the single pull.
     */
    override fun load(after: String, function: () -> Unit) {

    }
}
