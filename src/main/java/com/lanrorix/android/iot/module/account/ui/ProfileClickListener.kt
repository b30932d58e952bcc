/*
 * Opens the profile route from the header when a UserProfile is bound, skipping clicks
 * CommonUtils.isFastClick flags.
 */
package com.lanrorix.android.iot.module.account.ui

import android.view.View
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils

/**
 * @Description 个人信息
 */
internal class ProfileClickListener(private val item: MineQuickBindingItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (CommonUtils.isFastClick()) return
        RouteUtils.navigation(item.activity.mContext, "/account/profile")
    }
}
