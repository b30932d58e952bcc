/*
 * Shows a confirmation step before Wi-Fi setup. Tapping ivCheck flips its selected state, and
 * tvSubmit moves on to the "/device/add_wifi" route only while that state is set; otherwise it
 * shows a short toast and stays. Both listeners return early when CommonUtils.isFastClick() is
 * true.
 */
package com.lanrorix.android.iot.module.device.ui.link

import android.graphics.Color
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceAddInitBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R

class DeviceAddInitActivity : BaseActivity<ActivityDeviceAddInitBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_device_add_init

    override fun doTransaction() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.3f).navigationBarColorInt(Color.WHITE).autoDarkModeEnable(true, 0.3f).init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("")

        mBinding.ivCheck.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            // The view's selected flag is the only record of the confirmation, and the submit
            // listener reads it back, so no separate field is kept.
            mBinding.ivCheck.isSelected = !mBinding.ivCheck.isSelected
        }

        mBinding.tvSubmit.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            if (!mBinding.ivCheck.isSelected) {
                ToastUtils.showShort("请先完成设备初始化操作")
                return@setOnClickListener
            }
            // onArrival is empty, so this screen does not finish itself after the route opens.
            RouteUtils.navigation(mContext, "/device/add_wifi",
                callback = object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {}
                })
        }
    }
}
