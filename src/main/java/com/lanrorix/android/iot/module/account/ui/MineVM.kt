package com.lanrorix.android.iot.module.account.ui

import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R

/**
 * @Description “我的”界面：头部个人信息与菜单列表
 */
class MineVM : QuickPullLoadVM() {

    companion object {
        /**
         * Both view types are keys in getLayoutMap, so they must stay distinct.
         */
        const val VIEW_TYPE_HEAD = 0x41
        const val VIEW_TYPE_MENU = 0x46
    }

    /**
     * A null icon shows the default menu icon; href is a route or an htbt:// link RouteUtils opens.
     */
    data class MineMenu(
        val icon: String?,
        val title: String?,
        val top_radius: Boolean?,
        val bottom_line: Boolean?,
        val href: String?
    )

    /**
     * The list order is the display order. top_radius is true at items 1, 4 and 7, and bottom_line
     * is false at items 3, 6 and 8, which splits the eight entries into runs of 3, 3 and 2.
     */
    private val menus = listOf(
        MineMenu(null, "家庭管理", true, true, "htbt://lanrorix.com?route=houses"),
        MineMenu(null, "设备管理", false, true, "htbt://lanrorix.com?route=deviceManager"),
        MineMenu(null, "共享设备", false, false, "htbt://lanrorix.com?route=share_list"),
        MineMenu(null, "消息中心", true, true, "htbt://lanrorix.com?route=messages"),
        MineMenu(null, "帮助中心", false, true, "htbt://lanrorix.com?route=helps"),
        MineMenu(null, "意见反馈", false, false, "htbt://lanrorix.com?route=feedback"),
        MineMenu(null, "设置", true, true, "htbt://lanrorix.com?route=setting"),
        MineMenu(null, "关于", false, false, "htbt://lanrorix.com?route=about")
    )

    // 待处理的设备分享邀请数
    var shareCnt = 0
        private set

    override fun getLayoutMap(): Map<Int, Int> = mapOf(
        VIEW_TYPE_HEAD to R.layout.item_mine_head_layout,
        VIEW_TYPE_MENU to R.layout.item_mine_item_layout
    )

    /**
     * Profile and invitations are fetched together; a failed profile (e.g. logged out) leaves a
     * header without a UserProfile, a failed invitation list counts as none pending.
     */
    override fun pull(function: () -> Unit) {
        run2Zip(Facade.service().endusersProfile1(), Facade.service().shareDeviceAuthList(),
            { code, msg, data ->
                error(false, code, msg, data)
            }) { zip ->
            shareCnt = zip.r?.count { it.status == 0 } ?: 0
            val list = arrayListOf<MultiItemEntity>()
            // Any() stands in when the profile is null, so the header row is always the first row.
            list += MultiItemEntity(VIEW_TYPE_HEAD, zip.k ?: Any())
            menus.forEach { list += MultiItemEntity(VIEW_TYPE_MENU, it) }
            // The total is the row count and the next cursor is null, so the whole list is one
            // page.
            success(PullLoadBO(list.size, list, null), zip, false)
        }
    }

    /**
     * Empty because pull returns the whole list with no next cursor.
     */
    override fun load(after: String, function: () -> Unit) {
    }
}
