/*
 * Shows a device's status values as a pull-to-refresh list. newInstance copies the caller's Bundle
 * into the fragment's arguments. The view model is created on first use and receives those
 * arguments through initArguments. doTransaction attaches the list to flContainer through
 * QuickPullLoad. For each row, convert reads the row's title and command from its data map and
 * shows the value that the view model holds for that command.
 */
package com.lanrorix.android.iot.module.device.ui.detail

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.lanrorix.android.iot.app.databinding.FragmentDeviceStatusBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceStatusLayoutBinding
import com.lanrorix.android.iot.common.base.BaseFragment
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.CommonUtils
import com.yunh.anxin.R

@Suppress("UNCHECKED_CAST")
class DeviceStatusFragment : BaseFragment<FragmentDeviceStatusBinding>() {
    /**
     * The lazy block runs once per fragment instance, so initArguments runs again whenever a
     * recreated fragment first reads the view model, even if the provider returns an existing one.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(DeviceStatusVM::class.java).apply { initArguments(arguments) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_device_status

    override fun doTransaction() {
        QuickPullLoad.attach(mBinding.flContainer, mViewModel, object : SimpleQuickBindingItem(mContext) {
            override fun isShowLoadMoreEnd(): Boolean = false

            override fun convert(baseBinding: ViewDataBinding, position: Int, viewType: Int, data: Any) {
                // Head rows carry a plain Any() as data, so they fail this check and are left
                // unbound; only status rows are filled.
                if (baseBinding is ItemDeviceStatusLayoutBinding && data is HashMap<*, *>) {
                    baseBinding.apply {
                        // A missing title shows as an empty string rather than "null".
                        tvTitle.text = (data as Map<String, Any?>)["title"]?.toString() ?: ""
                        // The raw value comes from the view model's snapshot by command key, or ""
                        // if the key is absent, and getDeviceItemShowValue formats it.
                        tvValue.text = CommonUtils.getDeviceItemShowValue(data["command"].toString(),
                                mViewModel.getValue(data["command"].toString()))
                    }
                }
            }
        }, true)
    }

    companion object {
        @JvmStatic
        fun newInstance(params: Bundle?): Fragment {
            val fragment = DeviceStatusFragment()
            // A null params gives an empty arguments Bundle instead of null.
            val map = Bundle().apply {
                params?.also { this.putAll(it) }
            }
            fragment.arguments = map
            return fragment
        }
    }
}
