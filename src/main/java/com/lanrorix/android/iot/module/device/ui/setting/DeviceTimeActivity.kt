/*
 * Shows the timers set on one shunt of a device and opens the timer setting screen to add, edit or
 * toggle them. Intent extras feed three lazy values: the shunt number, a copy of all extras as a
 * map, and the view model. The title bar's add button asks DeviceUtils for a free timer number. It
 * then offers three timer kinds in a bottom dialog, and each one routes to "/device/time_setting".
 * Rows come from QuickPullLoad bound to mViewModel: each switch calls setTimer, and a tap routes
 * to the same screen with command "lock".
 */
package com.lanrorix.android.iot.module.device.ui.setting

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceTimeBinding
import com.lanrorix.android.iot.app.databinding.DialogAddTimeLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceTimeLayoutBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.resize
import com.lanrorix.android.iot.common.extension.toMap
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.common.util.ViewModelProviders
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.yunh.anxin.R

class DeviceTimeActivity : BaseActivity<ActivityDeviceTimeBinding>() {

    /**
     * Maps a row's "value" code to its label; the codes match the values the add dialog sends: "1"
     * from tvBreak, "2" from tvOpen and "3" from tvEval.
     */
    private val displayValues = mapOf("1" to "关闭", "2" to "开启", "3" to "漏电测试")

    override fun getLayoutId() = R.layout.activity_device_time

    /**
     * Parsed once from the "device_shunt_num" extra; a missing or non-numeric extra gives -1,
     * which makes doTransaction show an error and finish.
     */
    private val deviceShuntNum by lazy {
        intent?.extras?.getString("device_shunt_num")?.toIntOrNull()
            ?: -1
    }
    /**
     * Base for every map sent to "/device/time_setting"; each navigation copies it into a new map
     * and then sets command, value and number on top.
     */
    private val arguments by lazy {
        (intent?.extras?.toMap() ?: hashMapOf())
    }
    /**
     * The extras reach initArguments when this is first read, which happens when
     * QuickPullLoad.attach receives it.
     */
    private val mViewModel: DeviceTimeVM by lazy {
        ViewModelProviders.of(this, DeviceTimeVM::class.java).apply {
            initArguments(intent?.extras)
        }
    }

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .init()
        mBinding.titlebar.uiSearchBar.apply {
            setLeftImage(R.mipmap.ic_back_dark)
            marginTopStatusBar()
            setTitle("定时列表")
            setRightImage(R.mipmap.icon_add_dark)
            rightImage()?.resize(
                ResourceUtils.getDimension(R.dimen.px_36).toInt(),
                ResourceUtils.getDimension(R.dimen.px_36).toInt()
            )
            setRightClickListener(View.OnClickListener {
                if (CommonUtils.isFastClick()) {
                    return@OnClickListener
                }
                // A free timer number for this device key and shunt; 0 means none is left, so no
                // dialog opens, and any other number is sent as "number" by whichever option is
                // picked.
                val no = DeviceUtils.loadNoUseNumber(
                    arguments["device_key"] ?: "",
                    deviceShuntNum.toString()
                )
                if (no == 0) {
                    ToastUtils.showShort("当前可设定定时已达最大数量")
                    return@OnClickListener
                }
                CustomDialog.Builder<DialogAddTimeLayoutBinding>(R.layout.dialog_add_time_layout)
                    .gravity(Gravity.BOTTOM)
                    .dialogWindowAnimation(R.style.dialog_bottom_in_bottom_out)
                    .canceledOnTouchOutside(true)
                    .doTransaction { binding, dialog ->
                        binding.tvCancel.setOnClickListener(View.OnClickListener {
                            if (CommonUtils.isFastClick()) {
                                return@OnClickListener
                            }
                            dialog.dismissAllowingStateLoss()
                        })
                        binding.tvOpen.setOnClickListener(View.OnClickListener {
                            if (CommonUtils.isFastClick()) {
                                return@OnClickListener
                            }
                            dialog.dismissAllowingStateLoss()
                            // For example, extras {device_key: k} with no = 3 give {device_key: k,
                            // command: open, value: 2, number: 3}.
                            val map = hashMapOf<String, String>().apply {
                                putAll(arguments)
                                set("command", "open")
                                set("value", "2")
                                set("number", no.toString())
                            }
                            RouteUtils.navigation(mContext, "/device/time_setting", map)
                        })
                        binding.tvBreak.setOnClickListener(View.OnClickListener {
                            if (CommonUtils.isFastClick()) {
                                return@OnClickListener
                            }
                            dialog.dismissAllowingStateLoss()
                            val map = hashMapOf<String, String>().apply {
                                putAll(arguments)
                                set("command", "break")
                                set("value", "1")
                                set("number", no.toString())
                            }
                            RouteUtils.navigation(mContext, "/device/time_setting", map)
                        })
                        binding.tvEval.setOnClickListener(View.OnClickListener {
                            if (CommonUtils.isFastClick()) {
                                return@OnClickListener
                            }
                            dialog.dismissAllowingStateLoss()
                            val map = hashMapOf<String, String>().apply {
                                putAll(arguments)
                                set("command", "eval")
                                set("value", "3")
                                set("number", no.toString())
                            }
                            RouteUtils.navigation(mContext, "/device/time_setting", map)
                        })
                    }
                    .build()
                    .show(supportFragmentManager, "add")
            })

        }
        // The title bar is already set up when this runs; returning here keeps the list from being
        // attached for shunt -1.
        if (deviceShuntNum == -1) {
            ToastUtils.showShort("设备分路号错误")
            finish()
            return
        }
        QuickPullLoad.attach(
            mBinding.flContainer,
            mViewModel,
            object : SimpleQuickBindingItem(this) {
                override fun convert(
                    baseBinding: ViewDataBinding,
                    position: Int,
                    viewType: Int,
                    data: Any
                ) {
                    // Only rows bound to the timer item layout with map data are filled; any other
                    // pair is left untouched.
                    if (baseBinding is ItemDeviceTimeLayoutBinding && data is Map<*, *>) {
                        baseBinding.tvTime.text = (data["time"] ?: "").toString()
                        // The old listener is removed before isChecked is set, so setting the
                        // state while rebinding a reused row does not call setTimer.
                        baseBinding.btnSwitch.setOnCheckedChangeListener(null)
                        // For example, value "2" and repeat "R" show the "2" label, then " | R";
                        // an unknown value leaves only " | R".
                        baseBinding.tvContent.text = (displayValues[data["value"]] ?: "") + " | " +
                                (data["repeat"] ?: "")
                        // states "2", "3" and "5" show the switch as on
                        val state = data["state"]?.toString() ?: ""
                        // Any other state, including a missing one (""), shows the switch as off.
                        baseBinding.btnSwitch.isChecked =
                            TextUtils.equals(state, "2") || TextUtils.equals(state, "3") || TextUtils.equals(
                                state,
                                "5"
                            )
                        // Sends 2 when the switch turns on and 1 when it turns off, for this row's
                        // number; a missing or non-numeric number falls back to 1.
                        baseBinding.btnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            mViewModel.setTimer(
                                if (baseBinding.btnSwitch.isChecked) 2 else 1,
                                data["number"]?.toString()?.toIntOrNull() ?: 1
                            )
                        }
                        baseBinding.root.setOnClickListener(View.OnClickListener {
                            if (CommonUtils.isFastClick()) {
                                return@OnClickListener
                            }
                            // Editing an existing timer reuses the row's own number and value,
                            // with empty strings when they are absent, instead of asking for a
                            // free number.
                            val map = hashMapOf<String, String>().apply {
                                putAll(arguments)
                                set("command", "lock")
                                set("number", data["number"]?.toString() ?: "")
                                set("value", data["value"]?.toString() ?: "")
                            }
                            RouteUtils.navigation(mContext, "/device/time_setting", map)
                        })
                    }
                }
            }, true
        )
    }

}
