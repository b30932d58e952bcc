/*
 * Shows who a device is shared with and lets the user add or remove people. The list comes from
 * DeviceShareDetailVM. QuickPullLoad attaches it to flContainer and calls convert for each row,
 * and the binding class decides how a row is set up. The first row is the mobile entry: tapping it
 * opens DeviceSharePhoneActivity with the view model's device_key. Each later row is a shared
 * user: a long press asks for confirmation, then calls removeUser, which refreshes the list
 * itself.
 */
package com.lanrorix.android.iot.module.device.ui.share

import android.content.Intent
import android.graphics.Color
import android.view.Gravity

import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceShareDetailBinding
import com.lanrorix.android.iot.app.databinding.DialogCommon2buttonLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceShareDetailMobileBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceShareDetailUserBinding
import com.lanrorix.android.iot.bean.DeviceShareUser
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.loadCircle
import com.lanrorix.android.iot.common.extension.toBundle
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.ViewModelProviders
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.yunh.anxin.R

class DeviceShareDetailActivity : BaseActivity<ActivityDeviceShareDetailBinding>() {
    /**
     * Created on first access, inside doTransaction; the same instance supplies the list data, the
     * device_key passed on to the phone screen, and the removal call.
     */
    val mViewModel by lazy { ViewModelProviders.of(this, DeviceShareDetailVM::class.java) }

    override fun getLayoutId(): Int = R.layout.activity_device_share_detail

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
        // The binding handed to convert follows the view model's layoutMap, so the mobile layout
        // arrives as ItemDeviceShareDetailMobileBinding and the user layout as
        // ItemDeviceShareDetailUserBinding.
        QuickPullLoad.attach(mBinding.flContainer, mViewModel,
            object : SimpleQuickBindingItem(mContext) {
                override fun convert(
                    baseBinding: ViewDataBinding,
                    position: Int,
                    viewType: Int,
                    data: Any
                ) {
                    // Any other binding type matches neither branch and is left unset.
                    when (baseBinding) {
                        is ItemDeviceShareDetailMobileBinding -> {
                            baseBinding.vBg.setOnClickListener {
                                // Rapid repeated taps are dropped so the phone screen is not
                                // started twice.
                                if (CommonUtils.isFastClick()) return@setOnClickListener
                                startActivity(
                                    Intent(mContext, DeviceSharePhoneActivity::class.java)
                                        .putExtras(
                                            mapOf("device_key" to (mViewModel.arguments()["device_key"] ?: "")).toBundle()
                                        )
                                )
                            }
                        }
                        is ItemDeviceShareDetailUserBinding -> {
                            // Null list entries reach here as a bare Any(), so those rows return
                            // early with nothing bound.
                            if (data !is DeviceShareUser) return
                            // A null nickname or phone is shown as empty text rather than the
                            // string "null".
                            baseBinding.tvName.text = data.nickname ?: ""
                            baseBinding.tvMobile.text = data.phone ?: ""
                            baseBinding.ivPhoto.loadCircle(data.avatar, placeholder = R.mipmap.default_head)
                            // Long press, not tap, opens the removal confirmation, and data is
                            // captured so the dialog removes this row's user.
                            baseBinding.vBg.setOnLongClickListener {
                                val dialog = CustomDialog.Builder<DialogCommon2buttonLayoutBinding>(R.layout.dialog_common_2button_layout)
                                    .canceledOnTouchOutside(true)
                                    .dialogWindowAnimation(R.style.dialog_center_in_center_out)
                                    .gravity(Gravity.CENTER)
                                    .doTransaction { binding, dialog ->
                                        binding.tvTitle.text = "温馨提醒"
                                        binding.tvCancel.text = "取消"
                                        binding.tvContent.text = "确认删除该用户？"
                                        binding.tvSure.text = "删除"
                                        binding.tvCancel.setOnClickListener {
                                            if (CommonUtils.isFastClick()) return@setOnClickListener
                                            dialog.dismissAllowingStateLoss()
                                        }
                                        binding.tvSure.setOnClickListener {
                                            if (CommonUtils.isFastClick()) return@setOnClickListener
                                            // A null enduser_key is sent as an empty string; the
                                            // dialog closes at once without waiting for the
                                            // result, and the list refreshes only after the view
                                            // model's success callback.
                                            mViewModel.removeUser(data.enduser_key ?: "")
                                            dialog.dismissAllowingStateLoss()
                                        }
                                    }
                                    .build()
                                dialog.show(
                                    supportFragmentManager,
                                    "remove_tag"
                                )
                                // Returning true marks the long press as consumed, so no click is
                                // delivered after it.
                                true
                            }
                        }
                    }
                }
            },
            true
        )
    }
}
