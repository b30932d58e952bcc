/*
 * Shows the device message notification settings as a list: a master switch row, then one switch
 * row for each device type. The activity styles the status and title bars, then gives
 * QuickPullLoad its container, the view model and an item binder, and the rows come from
 * MessageSettingVM. The binder reads each switch's state from the view model's profile. When a
 * switch is flipped, it sends both the breaker and protector flags back through updateGetuiSwitch.
 */
package com.lanrorix.android.iot.module.setting.ui

import android.graphics.Color
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityMessageSettingBinding
import com.lanrorix.android.iot.app.databinding.ItemMessageSettingType1Binding
import com.lanrorix.android.iot.app.databinding.ItemMessageSettingType2Binding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.yunh.anxin.R

class MessageSettingActivity : BaseActivity<ActivityMessageSettingBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_message_setting

    override fun doTransaction() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f).statusBarDarkFont(true, 0.3f).init()
        mBinding.titlebar.uiSearchBar.setTitle("设备消息通知")
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()

        QuickPullLoad.attach(
            mBinding.flContainer,
            mViewModel,
            object : SimpleQuickBindingItem(this@MessageSettingActivity) {
                override fun convert(
                    baseBinding: ViewDataBinding,
                    position: Int,
                    viewType: Int,
                    data: Any
                ) {
                    if (baseBinding is ItemMessageSettingType1Binding && data is Map<*, *>) {
                        // The listener is cleared first so that setting isChecked from the profile
                        // on a rebound row cannot fire a listener left from an earlier bind and
                        // send an update.
                        baseBinding.btnSwitch.setOnCheckedChangeListener(null)
                        // Master switch is on when any device type has notifications enabled
                        baseBinding.btnSwitch.isChecked =
                            mViewModel.profile?.client_open?.protector ?: false || mViewModel.profile?.client_open?.breaker ?: false
                        baseBinding.tvTitle.text = data["title"]?.toString() ?: ""

                        // The master switch sends the same value for both flags, so turning it off
                        // turns off breaker and protector notifications together.
                        baseBinding.btnSwitch.setOnCheckedChangeListener { _, isChecked ->
                            mViewModel.updateGetuiSwitch(isChecked, isChecked)
                        }
                    } else if (baseBinding is ItemMessageSettingType2Binding && data is Map<*, *>) {
                        // A row that has no "type" entry is handled as a breaker row.
                        val type = data["type"]?.toString() ?: "breaker"
                        if (TextUtils.equals(
                                type,
                                "breaker"
                            )
                        ) {
                            baseBinding.btnSwitch.setCheckedImmediatelyNoEvent(
                                mViewModel.profile?.client_open?.breaker ?: false
                            )
                            baseBinding.btnSwitch.isChecked =
                                mViewModel.profile?.client_open?.breaker ?: false
                        } else {
                            baseBinding.btnSwitch.setCheckedImmediatelyNoEvent(
                                mViewModel.profile?.client_open?.protector ?: false
                            )
                        }
                        baseBinding.tvTitle.text = data["title"]?.toString() ?: ""
                        // The breaker icon is used when "icon" is missing or is not an Int.
                        baseBinding.ivPhoto.setImageResource(data["icon"]?.let { it as? Int } ?: R.mipmap.icon_breaker)

                        // Each device row sends its own new value together with the other type's
                        // current value from the profile. For example, if breaker is true and
                        // protector is false, turning the protector row on sends breaker=true and
                        // protector=true.
                        baseBinding.btnSwitch.setOnCheckedChangeListener { _, isChecked ->
                            if (TextUtils.equals(type, "breaker")) {
                                mViewModel.updateGetuiSwitch(
                                    isChecked,
                                    mViewModel.profile?.client_open?.protector ?: false
                                )
                            } else {
                                mViewModel.updateGetuiSwitch(
                                    mViewModel.profile?.client_open?.breaker ?: false,
                                    isChecked
                                )
                            }
                        }
                    }
                }

                // Every row comes from one pull, so no load-more end marker is shown.
                override fun isShowLoadMoreEnd() = false
            }
        )
    }

    /**
     * The view model is created through ViewModelProviders the first time doTransaction uses it.
     * The binder callbacks read this same instance.
     */
    private val mViewModel: MessageSettingVM by lazy {
        ViewModelProviders.of(this).get(MessageSettingVM::class.java)
    }
}
