/*
 * Supplies the rows for the device share screen. Each pull fetches the device's shared users by
 * its device_key argument and maps them to a mobile header row followed by one user row per entry.
 * load is empty, so there is no further paging. removeUser sends a removal request and, on
 * success, starts a fresh pull.
 */
package com.lanrorix.android.iot.module.device.ui.share

import com.blankj.utilcode.util.ToastUtils
import com.lanrorix.android.iot.bean.DeviceShareUser
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.extension.run2BR
import com.lanrorix.android.iot.common.pl.Paging
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R

class DeviceShareDetailVM : QuickPullLoadVM() {
    companion object {
        /**
         * These ids are the keys of layoutMap and pick the two layouts the activity's convert
         * tells apart.
         */
        const val VIEW_TYPE_MOBILE = 0x41
        const val VIEW_TYPE_USER = 0x46
    }

    private val layoutMap = mapOf(
        VIEW_TYPE_MOBILE to R.layout.item_device_share_detail_mobile,
        VIEW_TYPE_USER to R.layout.item_device_share_detail_user
    )

    override fun getLayoutMap(): Map<Int, Int> = layoutMap

    override fun pull(function: () -> Unit) {
        // A pull always rebuilds the whole list with isLoad false, so the header row is included.
        loadDatas(false)
    }

    private fun loadDatas(isLoad: Boolean) {
        run2BR(Facade.service().shareDeviceUsers(arguments()["device_key"] ?: ""),
            isLoad) { list ->
                data2domain(isLoad, this ?: Paging(), list)
            }
    }

    override fun load(after: String, function: () -> Unit) {
    }

    fun data2domain(
        isLoad: Boolean,
        paging: Paging,
        list: List<DeviceShareUser?>?
    ): PullLoadBO {
        val items = mutableListOf<MultiItemEntity>()
        // Example: a pull returning two users gives three items, MOBILE then USER, USER, with a
        // count of 3.
        if (!isLoad) {
            items.add(MultiItemEntity(VIEW_TYPE_MOBILE, Any()))
        }
        list?.forEach {
            // Null entries become Any(), which the activity skips because they are not
            // DeviceShareUser.
            items.add(MultiItemEntity(VIEW_TYPE_USER, it ?: Any()))
        }
        return PullLoadBO(items.size, items, null)
    }

    fun removeUser(enduserKey: String) {
        Facade.service().shareDeviceRemoveUser(
            arguments()["device_key"] ?: "",
            mapOf("enduser_keys" to listOf(enduserKey))
        ).run2BR(this, { _, msg, _ ->
            ToastUtils.showShort(msg)
        }) {
            ToastUtils.showShort("删除成功")
            // Reloads the list so the removed user disappears.
            pullWith(false)
        }
    }
}
