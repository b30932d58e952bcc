/*
 * Shows the user's devices in a pull-to-load list and opens a bottom sheet of management actions
 * when a row is tapped. Rows are bound by the item binder passed to QuickPullLoad.attach, which
 * shares DevicesVM with the rest of the screen. The sheet's actions can unbind the device, rename
 * it, move it to another house, open sharing or open device info. Renaming and moving go through
 * other screens, and their results come back through onActivityResult as request codes 66 and 65.
 * Every view model request shows a loading indicator, and the matching observer in subscribeUI
 * hides it and shows a toast.
 */
package com.lanrorix.android.iot.module.device.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDevicesBinding
import com.lanrorix.android.iot.app.databinding.DialogDevicesManagerLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDevicesManagerLayoutBinding
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.bean.MainDeviceDetail
import com.lanrorix.android.iot.common.adapter.BindingQuickAdapter
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.extension.toBundle
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.lanrorix.android.iot.module.device.ui.share.DeviceShareDetailActivity
import com.yunh.anxin.R

class DevicesActivity : BaseActivity<ActivityDevicesBinding>() {

    /**
     * Obtained from ViewModelProviders.of(this), so it is scoped to this activity and outlives
     * configuration changes; the unsynchronised lazy is enough because it is only touched from
     * activity callbacks.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProviders.of(this).get(DevicesVM::class.java) }
    /**
     * Key of the device whose house is being changed, stored before the house picker opens so the
     * request-65 result knows which device to update; it is not cleared afterwards.
     */
    private var deviceKey: String? = null

    override fun getLayoutId(): Int = R.layout.activity_devices

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true,0.3f)
            .statusBarDarkFont(true,0.3f)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("设备管理")

        // Observers are registered before the list is attached, so they are in place before any
        // request is made.
        subscribeUI()
        // The binder disables the back-to-top control and the load-more-end footer by returning
        // false from both overrides.
        QuickPullLoad.attach(mBinding.flContainer, mViewModel, object : SimpleQuickBindingItem(this) {
            override fun isShow2Top(): Boolean = false

            override fun isShowLoadMoreEnd(): Boolean = false

            override fun convert(baseBinding: ViewDataBinding, position: Int, viewType: Int, data: Any) {
                // Only device rows are handled; any other binding or data type is left unbound.
                if (baseBinding is ItemDeviceLayoutBinding && data is MainDeviceDetail) {
                    (baseBinding.vBg.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                        // Even positions get the px_40 left margin and odd positions get px_15, so
                        // positions 0 and 2 use px_40 and positions 1 and 3 use px_15.
                        if (position % 2 == 0) leftMargin = ResourceUtils.getDimension(R.dimen.px_40).toInt()
                        else leftMargin = ResourceUtils.getDimension(R.dimen.px_15).toInt()
                    }
                    baseBinding.tvName.text = "漏电保护器 ${position}"
                    baseBinding.tvName.text = data.device_alias
                    baseBinding.root.setOnClickListener {
                        // Repeated taps are dropped, so a double tap cannot open two sheets.
                        if (CommonUtils.isFastClick()) return@setOnClickListener
                        // The sheet takes 90% of the screen height, so a 2000 px tall screen gives
                        // 1800 px.
                        val dialog =
                            CustomDialog.Builder<DialogDevicesManagerLayoutBinding>(R.layout.dialog_devices_manager_layout)
                            .gravity(Gravity.BOTTOM)
                                .height((ScreenUtils.getScreenHeight() * 0.9f).toInt())
                            .dialogWindowAnimation(R.style.dialog_bottom_in_bottom_out)
                            .doTransaction { dialogBinding, dialog ->
                                val adapter = object : BindingQuickAdapter<Any>(R.layout.item_devices_manager_layout){
                                    override fun convert(holder: BindingViewHolder<*>, position: Int, item: Any?) {
                                        (holder.binding as? ItemDevicesManagerLayoutBinding)?.run {
                                            // The first house whose key matches is used.
                                            // TextUtils.equals counts two nulls as equal, so a
                                            // device with no house_key matches the first house
                                            // that also has none. If nothing matches, tvHouse
                                            // keeps its layout text.
                                            for (house in CommonUtils.houses) {
                                                if (TextUtils.equals(house.house_key, data.house_key)) {
                                                    tvHouse.text = house.name
                                                    break
                                                }
                                            }
                                            // The share row is visible only when role is exactly
                                            // the string "2".
                                            clShare.resetVisibility(TextUtils.equals(data.role,"2"))
                                            tvRemark.text = data.device_alias ?: ""
                                            // bound_at is in seconds and is multiplied by 1000 for
                                            // millis2String, so 1,600,000,000 becomes
                                            // 1,600,000,000,000 ms. A null value leaves the label
                                            // with an empty date.
                                            tvTime.text = "加入时间：${data.bound_at?.let { TimeUtils.millis2String(it * 1000,"yyyy/MM/dd") } ?: ""}"
                                            tvTitle.text = data.device_alias ?: ""
                                            tvSubmit.setOnClickListener {
                                                if (CommonUtils.isFastClick()) return@setOnClickListener
                                                // The request and the loading indicator only happen
                                                // when device_key is non-null. The sheet closes in
                                                // either case, and unbindDeviceLD's observer hides
                                                // the indicator.
                                                data.device_key?.let {
                                                    showLoading()
                                                    mViewModel.unbindDevice(it)
                                                }
                                                dialog.dismissAllowingStateLoss()
                                            }
                                            // The sheet closes before the edit screen opens.
                                            // Request code 66 makes onActivityResult refresh the
                                            // list when that screen returns OK.
                                            tvRemark.setOnClickListener {
                                                if (CommonUtils.isFastClick()) return@setOnClickListener
                                                dialog.dismissAllowingStateLoss()
                                                RouteUtils.navigation(
                                                    mContext,
                                                    "/common/edit_input",
                                                    mapOf(
                                                        "content" to data.device_alias,
                                                        "device_key" to data.device_key,
                                                        "title" to "设置名字",
                                                        "device_alias_edit" to "1"
                                                    ),
                                                    66
                                                )
                                            }
                                            // deviceKey is stored first, and the picker is opened
                                            // with request code 65, so the chosen house can be
                                            // applied to this device when it returns.
                                            tvHouse.setOnClickListener {
                                                if (CommonUtils.isFastClick()) return@setOnClickListener
                                                deviceKey = data.device_key
                                                RouteUtils.navigation(
                                                    mContext,
                                                    "/house/list",
                                                    mapOf("is_edit" to true),
                                                    65
                                                )
                                                dialog.dismissAllowingStateLoss()
                                            }
                                            // Only closes the sheet; it starts no other action.
                                            tvStorage.setOnClickListener {
                                                if (CommonUtils.isFastClick()) return@setOnClickListener
                                                dialog.dismissAllowingStateLoss()
                                            }
                                            tvShare.setOnClickListener {
                                                if (CommonUtils.isFastClick()) return@setOnClickListener
                                                dialog.dismissAllowingStateLoss()
                                                // The share screen is started without a request
                                                // code, so its return does not refresh anything
                                                // here.
                                                startActivity(Intent(mContext,DeviceShareDetailActivity::class.java).apply {
                                                    putExtras(
                                                        mapOf(
                                                            "content" to data.device_alias,
                                                            "device_key" to data.device_key
                                                        ).toBundle()
                                                    )
                                                })
                                            }
                                            // Each missing timestamp becomes an empty string. The
                                            // two config entries are looked up by key and are also
                                            // blank when config or the key is absent.
                                            tvDeviceInfo.setOnClickListener {
                                                if (CommonUtils.isFastClick()) return@setOnClickListener
                                                dialog.dismissAllowingStateLoss()
                                                // Timestamps are in seconds
                                                RouteUtils.navigation(mContext, "/device/main_info", mapOf(
                                                    "device_key" to data.device_key,
                                                    "主机描述" to data.desc,
                                                    "固件版本号" to data.module_ver,
                                                    "设备Key" to data.product_key,
                                                    "通讯固件版本" to data.module_ver,
                                                    "设备固件版本" to data.mcu_ver,
                                                    "创建时间" to (data.created_at?.let { TimeUtils.millis2String(it * 1000,"yyyy-MM-dd HH:mm:ss") } ?: ""),
                                                    "最近一次更新" to (data.updated_at?.let { TimeUtils.millis2String(it * 1000,"yyyy-MM-dd HH:mm:ss") } ?: ""),
                                                    "MAC地址" to data.identifier,
                                                    "时区" to (data.config?.get("K00010A14") ?: ""),
                                                    "上报频度" to (data.config?.get("K00010A81") ?: "")
                                                ))
                                            }
                                        }

                                    }
                                }
                                // The sheet's content is a one-row list rather than a fixed
                                // layout.
                                dialogBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
                                dialogBinding.recyclerView.adapter = adapter
                                // A single placeholder item makes convert run once; the item
                                // itself is never read, and every field comes from the tapped
                                // device's data.
                                adapter.setNewData(listOf(Any()))
                            }.build()
                        // The sheet is shown through the fragment manager with the tag "devices".
                        dialog.show(supportFragmentManager, "devices")
                    }

                }
            }

        })
    }

    // 65: house picked for the device, 66: device alias edited
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The type is checked before the cast on the next line, so the cast cannot fail.
        if (requestCode == 65 && resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("house") is EndusersHouses) {
            val house = data.getSerializableExtra("house") as EndusersHouses
            // Nothing is requested, and no loading is shown, if either the house key or the stored
            // deviceKey is null.
            house.house_key?.let { houseKey ->
                deviceKey?.let { key ->
                    showLoading()
                    mViewModel.updateDeviceHouse(houseKey, key)
                }
            }
            // A handled request 65 returns early and skips the superclass call.
            return
        }
        // After a successful alias edit, the list is reloaded so the new name appears; any other
        // code or result falls through to the superclass.
        if (requestCode == 66 && resultCode == Activity.RESULT_OK) {
            mViewModel.pullWith(false)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Each observer hides the loading indicator started by the matching request. It then toasts a
     * fixed success text when the code is BUSINESSS_STATUS_LOADED, and otherwise the message
     * returned by the server. The observers are tied to this activity's lifecycle.
     */
    private fun subscribeUI() {
        mViewModel.unbindDeviceLD().observe(this, Observer {
            dismissLoading()
            if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED) {
                ToastUtils.showShort("删除成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
        // The request behind editAliasLD is not made from this activity, but its result is still
        // handled here in the same way.
        mViewModel.editAliasLD().observe(this, Observer {
            dismissLoading()
            if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED) {
                ToastUtils.showShort("修改成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        })

        // Reports the outcome of updateDeviceHouse, which onActivityResult starts for request 65.
        mViewModel.updateLD().observe(this, Observer {
            dismissLoading()
            if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED) {
                ToastUtils.showShort("修改房间成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
    }
}
