/*
 * Shows the user found by the phone lookup and, on confirmation, shares the device with that user.
 * doTransaction reads the DeviceShareUser from the "data" extra and fills the avatar and nickname.
 * The submit handler sends that user's enduser_key to shareDevice2User for the device in the
 * "device_key" extra. On success it toasts and closes; on failure it toasts the server's message.
 */
package com.lanrorix.android.iot.module.device.ui.share

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceShareUserBinding
import com.lanrorix.android.iot.bean.DeviceShareUser
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.loadCircle
import com.lanrorix.android.iot.common.extension.run2BR
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R

class DeviceShareUserActivity : BaseActivity<ActivityDeviceShareUserBinding>() {
    override fun getLayoutId() = R.layout.activity_device_share_user

    /**
     * Stays null when "data" is missing or not a DeviceShareUser, in which case submit does
     * nothing.
     */
    var user: DeviceShareUser? = null

    // String extras of the launching intent, keyed by extra name
    val arguments: HashMap<String, String> by lazy {
        val map = hashMapOf<String, String>()
        intent?.extras?.keySet()?.forEach {
            val value = intent?.extras?.get(it) as? String
            value?.let { v -> map[it] = v }
        }
        map
    }

    override fun doTransaction() {
        ImmersionBar
            .with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true)
            .init()

        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.setTitle("设备共享")
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()

        // The safe cast yields null instead of throwing when the extra has another type.
        user = intent?.getSerializableExtra("data") as? DeviceShareUser

        mBinding.ivPhoto.loadCircle(this.user?.avatar, placeholder = R.mipmap.default_head)
        // A missing nickname shows blank text.
        mBinding.tvName.text = this.user?.nickname ?: ""

        mBinding.tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (CommonUtils.isFastClick()) return

                // Without a user the tap is ignored silently, with no toast.
                this@DeviceShareUserActivity.user?.let {
                    val params = mapOf<String, String>(
                        "enduser_key" to (it.enduser_key ?: "")
                    )

                    // An absent or non-String "device_key" extra becomes an empty key.
                    Facade.service().shareDevice2User(arguments["device_key"] ?: "", params)
                        .run2BR(
                            context = this@DeviceShareUserActivity,
                            errorFunc = { _code, _msg, result ->
                                ToastUtils.showShort(_msg)
                            },
                            successFunc = { _: Void? ->
                                ToastUtils.showShort("邀请发送成功")
                                finish()
                            }
                        )
                }
            }
        })
    }
}
