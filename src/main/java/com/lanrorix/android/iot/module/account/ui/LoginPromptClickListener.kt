/*
 * Handles a header tap when no UserProfile is bound, opening the profile route through the
 * activity's context unless CommonUtils.isFastClick returns true.
 */
package com.lanrorix.android.iot.module.account.ui

import android.view.View
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils

/**
 * @Description 头部未登录时点击跳转个人信息
 */
internal class LoginPromptClickListener(private val item: MineQuickBindingItem) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (CommonUtils.isFastClick()) return
        RouteUtils.navigation(item.activity.mContext, "/account/profile")
    }
}
