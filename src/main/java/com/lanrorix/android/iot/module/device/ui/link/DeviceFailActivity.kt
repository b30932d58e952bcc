/*
 * The binding-failed screen. Both the retry button and back finish every activity except
 * MainActivity, which returns the user to the device home in one step. Retry ignores fast repeated
 * taps through CommonUtils.isFastClick().
 */
package com.lanrorix.android.iot.module.device.ui.link

import android.graphics.Color
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceFailBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.module.device.ui.MainActivity
import com.yunh.anxin.R

class DeviceFailActivity : BaseActivity<ActivityDeviceFailBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_device_fail

    override fun doTransaction() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.3f).navigationBarColorInt(Color.WHITE).autoDarkModeEnable(true, 0.3f).init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("")

        mBinding.tvRetry.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            // This screen is not a MainActivity, so it is finished here as well. Nothing reopens
            // the add flow; the user starts again from the device home.
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
        }
    }

    override fun onBackPressed() {
        // The other activities are cleared first, then super handles back for this screen.
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
        super.onBackPressed()
    }
}
