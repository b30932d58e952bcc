/*
 * Opens the href of the clicked menu entry, ignoring clicks CommonUtils.isFastClick flags.
 */
package com.lanrorix.android.iot.module.account.ui

import android.view.View
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils

/**
 * @Description 菜单列表
 */
internal class MenuClickListener(private val item: MineQuickBindingItem, private val data:Any) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (CommonUtils.isFastClick()) return
        // data is held as Any and cast here, so anything other than a MineVM.MineMenu throws
        // ClassCastException.
        val entity = data as MineVM.MineMenu
        RouteUtils.navigation(item.activity.mContext, entity.href)
    }
}
