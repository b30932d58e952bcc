/*
 * Lets the user edit a bitmask setting for one shunt of a device and send it over MQTT. The shunt
 * number comes from the intent. The view model is created on first use with the intent extras and
 * supplies the list rows, the arguments and the current mask. Each row's switch reads and writes
 * one bit of that mask. Nothing is sent until submit publishes the shunt number together with the
 * mask under the command key taken from the arguments.
 */
package com.lanrorix.android.iot.module.device.ui.setting

import android.graphics.Color
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSupportSwBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceSupportSwLayoutBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.mqtt.MQTT
import com.yunh.anxin.R

class DeviceSupportSWActivity : BaseActivity<ActivityDeviceSupportSwBinding>() {
    /**
     * A missing or non-numeric device_shunt_num becomes -1, which doTransaction treats as invalid
     * and closes the screen.
     */
    private val deviceShuntNum by lazy {
        intent?.extras?.getString("device_shunt_num")?.toIntOrNull() ?: -1
    }
    val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Arguments are loaded on first access, which here happens at QuickPullLoad.attach, after
        // the shunt check.
        ViewModelProviders.of(this).get(DeviceSupportSWVM::class.java).also { vm ->
            vm.initArguments(intent?.extras)
        }
    }

    override fun getLayoutId() = R.layout.activity_device_support_sw

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)

        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("设备管理")
        // This runs before the view model is touched, so an invalid shunt neither creates it nor
        // attaches the list.
        if (deviceShuntNum == -1) {
            ToastUtils.showShort("设备分路号错误")
            finish()
            return
        }
        QuickPullLoad.attach(mBinding.flContainer, mViewModel, object : SimpleQuickBindingItem(this) {
            override fun convert(baseBinding: ViewDataBinding, position: Int, viewType: Int, data: Any) {
                (baseBinding as? ItemDeviceSupportSwLayoutBinding)?.also { binding ->
                    (data as? HashMap<*, *>)?.also { item ->
                        binding.tvTitle.text = item["title"]?.toString() ?: ""
                        // Each switch maps to one bit of the current mask
                        item["value"]?.toString()?.toIntOrNull()?.also { index ->
                            binding.btnSwitch.setOnCheckedChangeListener(null)
                            // Infix and binds tighter than !=, so this tests a single bit. For
                            // current 5 (binary 101) and index 2, 5 and 4 gives 4, so the switch
                            // is on. Index 1 gives 0, so it is off.
                            val checked = 0 != mViewModel.current and (1 shl index)
                            if (binding.btnSwitch.isChecked != checked) {
                                binding.btnSwitch.isChecked = checked
                            }
                            binding.btnSwitch.setOnCheckedChangeListener { _, isChecked ->
                                if (CommonUtils.isFastClick()) return@setOnCheckedChangeListener
                                // Turning a switch on sets its bit and turning it off clears it,
                                // leaving the other bits alone. From 5, switching index 1 on gives
                                // 7, and then switching index 0 off gives 7 and ~1, which is 6.
                                val value = if (isChecked) {
                                    mViewModel.current or (1 shl index)
                                } else {
                                    mViewModel.current and ((1 shl index).inv())
                                }
                                mViewModel.current = value
                            }
                        }
                    }
                }
            }
        }, true)
        mBinding.tvSubmit.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            // The payload pairs the fixed key K00010A02 with the shunt number, and the command
            // argument with the whole mask. A missing device_key or command falls back to an empty
            // string, and device_type is passed as found, possibly null.
            MQTT.sendCommand(mViewModel.arguments()["device_key"] ?: "", "setparamater", mapOf<String, Any?>(
                    "K00010A02" to deviceShuntNum,
                    (mViewModel.arguments()["command"] ?: "") to mViewModel.current
            ), mViewModel.arguments()["device_type"])
        }
    }
}
