/*
 * Screen titled "User Agreement and Privacy Policy". doTransaction sets a transparent status bar
 * with dark icons, a white navigation bar and automatic dark mode. It then gives the title bar a
 * back icon, the title and a top margin the height of the status bar, so the bar sits below it.
 */
package com.lanrorix.android.iot.module.setting.ui

import android.graphics.Color
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityProtocolBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.yunh.anxin.R

class ProtocolActivity : BaseActivity<ActivityProtocolBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_protocol

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.setTitle("用户协议及隐私政策")
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
    }
}
