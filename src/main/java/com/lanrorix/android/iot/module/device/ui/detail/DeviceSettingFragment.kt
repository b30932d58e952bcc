/*
 * Shows a device's setting rows and lets the user reset the device over MQTT. The fragment builds
 * a DeviceSettingVM from its own arguments and hands it to QuickPullLoad together with a binder
 * that fills each row from the map the view model supplied. Taps on the name row open the shared
 * name editor. Taps on other rows open the row's href, passing the row's command and current
 * value. The reset button sends the view model's default values as one "setparamater" command.
 */
package com.lanrorix.android.iot.module.device.ui.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.ToastUtils
import com.lanrorix.android.iot.app.databinding.FragmentDeviceSettingBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceSettingLayoutBinding
import com.lanrorix.android.iot.common.base.BaseFragment
import com.lanrorix.android.iot.common.extension.toMap
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.mqtt.MQTT
import com.yunh.anxin.R

import androidx.databinding.ViewDataBinding

import kotlin.LazyThreadSafetyMode

class DeviceSettingFragment : BaseFragment<FragmentDeviceSettingBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_device_setting

    companion object {
        @JvmStatic
        fun newInstance(params: Bundle?): Fragment {
            // The arguments are copied into a fresh Bundle, so arguments is non-null even when
            // params is null.
            val fragment = DeviceSettingFragment()
            val bundle = Bundle()
            if (params != null) {
                bundle.putAll(params)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The view model is created on first read without locking, and initArguments then gives it
     * this fragment's Bundle.
     */
    private val mViewModel: DeviceSettingVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(DeviceSettingVM::class.java).apply {
            initArguments(arguments)
        }
    }

    override fun doTransaction() {
        QuickPullLoad.attach(
            mBinding.flContainer, mViewModel,
            object : SimpleQuickBindingItem(mContext) {
                // The list comes from a single pull because the view model's load is empty, so no
                // end-of-list footer is wanted.
                override fun isShowLoadMoreEnd(): Boolean {
                    return false
                }

                override fun convert(
                    baseBinding: ViewDataBinding,
                    position: Int,
                    viewType: Int,
                    data: Any,
                ) {
                    // Rows without this binding or without map data, such as the head row whose
                    // data is a bare Any(), are left as inflated.
                    if (baseBinding is ItemDeviceSettingLayoutBinding && data is Map<*, *>) {
                        baseBinding.apply {
                            tvTitle.text = data["title"]?.toString() ?: ""
                            // The name row reads device_name from the view model's arguments,
                            // which pull overwrites with the fetched shunt alias before
                            // re-binding.
                            if (TextUtils.equals(data["type"]?.toString(), "name")) {
                                tvValue.text = mViewModel.arguments()["device_name"] ?: ""
                                root.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        // Repeated quick taps are dropped.
                                        if (CommonUtils.isFastClick()) return
                                        val device_name = mViewModel.arguments()["device_name"]
                                        val device_key = mViewModel.arguments()["device_key"]
                                        val shunt_key = mViewModel.arguments()["shunt_key"]
                                        // Any missing argument is sent to the editor as an empty
                                        // string instead of null.
                                        RouteUtils.navigation(mContext, "/common/edit_input", mapOf(
                                            "title" to "编辑名称",
                                            "content" to (device_name ?: ""),
                                            "type" to "shunt_device_name",
                                            "hint" to "请输入设备名称",
                                            "device_key" to (device_key ?: ""),
                                            "shunt_key" to (shunt_key ?: "")
                                        ))
                                    }
                                })
                            } else {
                                // If the row has no command, toString yields the text "null",
                                // which is then looked up like any other key.
                                val command = data["command"].toString()
                                val value = mViewModel.getValue(data["command"].toString())
                                // Only "input" rows show a formatted value; "time", "more_switch"
                                // and other types show blank text.
                                if (TextUtils.equals(data["type"]?.toString(), "input")) {
                                    tvValue.text = CommonUtils.getDeviceItemShowValue(command, value)
                                } else {
                                    tvValue.text = ""
                                }
                                root.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        if (CommonUtils.isFastClick()) return
                                        // The params start as a copy of the fragment arguments,
                                        // and command and value are added to them. The value is
                                        // the one captured at the last bind, not read at tap time.
                                        val params = (arguments?.toMap() ?: hashMapOf()).apply {
                                            this["command"] = command
                                            this["value"] = value
                                        }
                                        RouteUtils.navigation(mContext, data["href"]?.toString(), params)
                                    }
                                })
                            }
                        }
                    }
                }

            }, true)
        // Reset starts from the defaults for the device type and overrides K00010A02 with the
        // shunt number. For example, "3" becomes 3, while a missing or non-numeric value becomes
        // 0.
        mBinding.tvReset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (CommonUtils.isFastClick())
                    return
                val params = hashMapOf<String, Any>()
                params.putAll(mViewModel.getDefaultValues())
                params["K00010A02"] =
                    mViewModel.arguments()["device_shunt_num"]?.toIntOrNull() ?: 0
                // The command goes to device_key, or to an empty key when that argument is
                // missing.
                MQTT.sendCommand(
                    mViewModel.arguments()["device_key"] ?: "", "setparamater",
                    params, mViewModel.arguments()["device_type"]
                )
                // The toast is shown as soon as the command is sent, without waiting for any
                // reply.
                ToastUtils.showShort("重置成功")
            }

        })
    }

}
