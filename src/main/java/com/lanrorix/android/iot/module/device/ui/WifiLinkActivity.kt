/*
 * Shows the Wi-Fi link screen from activity_wifi_link and does nothing further on setup.
 * showLinkSuccessDialog builds a centered dialog whose cancel and confirm buttons both just
 * dismiss it.
 */
package com.lanrorix.android.iot.module.device.ui

import android.view.Gravity
import com.lanrorix.android.iot.app.databinding.ActivityWifiLinkBinding
import com.lanrorix.android.iot.app.databinding.DialogWifiLinkSuccessBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.yunh.anxin.R

class WifiLinkActivity : BaseActivity<ActivityWifiLinkBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_link
    }

    override fun doTransaction() {
    }

    //连接成功
    private fun showLinkSuccessDialog() {
        val dialog = CustomDialog.Builder<DialogWifiLinkSuccessBinding>(R.layout.dialog_wifi_link_success)
            .gravity(Gravity.CENTER)
            .doTransaction { binding, dialog ->
                binding.tvCancel.setOnClickListener {
                    // Taps that isFastClick rejects are ignored. dismissAllowingStateLoss still
                    // closes the dialog after the activity's state has been saved.
                    if (CommonUtils.isFastClick()) return@setOnClickListener
                    dialog.dismissAllowingStateLoss()
                }
                binding.tvSure.setOnClickListener {
                    if (CommonUtils.isFastClick()) return@setOnClickListener
                    dialog.dismissAllowingStateLoss()
                }
            }.build()
        // The dialog is added to supportFragmentManager under the tag "link_success".
        dialog.show(supportFragmentManager, "link_success")
    }

}
