/*
 * Shows the About screen: doTransaction styles the system bars and title bar, prints the app's
 * version name and sends taps on the protocol row to the protocol page.
 */
package com.lanrorix.android.iot.module.setting.ui

import android.graphics.Color
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityAboutBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R

/**
 * 关于页面
 */
class AboutActivity :
    BaseActivity<ActivityAboutBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_about

    override fun doTransaction() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f).statusBarDarkFont(true, 0.3f).init()
        mBinding.titlebar.uiSearchBar.apply {
            setTitle("关于")
            setLeftImage(R.mipmap.ic_back_dark)
            marginTopStatusBar()
        }

        // Filled from the installed app's versionName, giving text such as "Version 1.2.0".
        mBinding.tvName.text = "Version ${AppUtils.getAppVersionName()}"

        mBinding.clProtocol.setOnClickListener {
            // Taps for which isFastClick returns true are dropped before routing, so a quick
            // double tap does not open the protocol page twice.
            if (CommonUtils.isFastClick()) return@setOnClickListener
            RouteUtils.navigation(mContext, "/setting/protocol")
        }
    }

}
