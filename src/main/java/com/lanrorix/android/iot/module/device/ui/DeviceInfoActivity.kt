/*
 * Shows a list of labelled host values, each label paired with a value from DeviceInfoVM. The
 * title bar and status bar are set up first. QuickPullLoad then attaches a list to flContainer
 * that is driven by the view model. Each row shows the label string as its title and looks up its
 * value in the view model's arguments, using that label as the key.
 */
package com.lanrorix.android.iot.module.device.ui

import android.graphics.Color
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceInfoBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceInfoBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.ViewModelProviders
import com.yunh.anxin.R

class DeviceInfoActivity : BaseActivity<ActivityDeviceInfoBinding>() {
    /**
     * Lazy, so the view model is first created in doTransaction, once the activity exists.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(this, DeviceInfoVM::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_info
    }

    override fun doTransaction() {
        // Makes the status bar transparent with dark icons and the navigation bar white.
        ImmersionBar.with(this).transparentStatusBar().navigationBarColorInt(Color.WHITE).autoDarkModeEnable(true, 0.3f)
            .statusBarDarkFont(true, 0.3f).init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        // Pushes the title bar down below the transparent status bar so they do not overlap.
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("主机信息")

        QuickPullLoad.attach(mBinding.flContainer, mViewModel,
                object :
                    SimpleQuickBindingItem(mContext) {
                        override fun convert(
                            baseBinding: ViewDataBinding,
                            position: Int,
                            viewType: Int,
                            data: Any
                        ) {
                            // Only label rows with an ItemDeviceInfoBinding are filled; any other
                            // binding or data type is left as inflated.
                            if (baseBinding is ItemDeviceInfoBinding && data is String) {
                                baseBinding.tvTitle.text = data
                                // The label doubles as the lookup key, so the row for 时区 shows
                                // arguments()["时区"]; a missing entry shows an empty value.
                                baseBinding.tvValue.text = mViewModel.arguments()[data] ?: ""
                            }
                        }

                        // Pull-to-refresh is turned off because the rows are a fixed list built by
                        // the view model.
                        override fun isEnablePullRefresh(): Boolean {
                            return false
                        }
                    }, true)
    }
}
