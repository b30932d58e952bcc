/*
 * Looks up which user an entered phone number belongs to for the device named by the "device_key"
 * extra, and opens DeviceShareUserActivity to confirm the share. doTransaction styles the status
 * bar and title, then installs the submit handler. The handler checks the input, calls
 * shareDeviceUser, and forwards the result, the phone and the device key. Both a failed call and
 * an empty result show the same not-found toast.
 */
package com.lanrorix.android.iot.module.device.ui.share

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSharePhoneBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.run2BR
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R

class DeviceSharePhoneActivity : BaseActivity<ActivityDeviceSharePhoneBinding>() {
    override fun getLayoutId() = R.layout.activity_device_share_phone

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

        mBinding.tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Returns early when CommonUtils.isFastClick flags a rapid repeat tap, so a double
                // tap does not start a second lookup.
                if (CommonUtils.isFastClick()) return

                val phone = mBinding.etContent.text.toString().trim()

                // Only the trimmed length is checked, not the characters. Any 11 characters pass,
                // while 10 or 12 fail with a toast and no request.
                if (phone.isEmpty() || phone.length != 11) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }

                // A missing "device_key" extra is sent as an empty string rather than stopping the
                // request.
                Facade.service().shareDeviceUser(intent?.getStringExtra("device_key") ?: "", phone)
                    .run2BR(
                        context = this@DeviceSharePhoneActivity,
                        errorFunc = { _code, _msg, result ->
                            ToastUtils.showShort("无法找到该用户")
                        },
                        successFunc = {
                            if (it != null) {
                                // DeviceShareUserActivity reads "data" back with
                                // getSerializableExtra and casts it to DeviceShareUser. If the
                                // lookup result is a different type, that screen shows no user and
                                // its submit does nothing.
                                val bundle = Intent(mContext, DeviceShareUserActivity::class.java)
                                bundle.putExtra("data", it)
                                bundle.putExtra("phone", phone)
                                bundle.putExtra("device_key", intent?.getStringExtra("device_key") ?: "")
                                startActivity(bundle)
                            } else {
                                ToastUtils.showShort("无法找到该用户")
                            }
                        }
                    )

            }
        })
    }
}
