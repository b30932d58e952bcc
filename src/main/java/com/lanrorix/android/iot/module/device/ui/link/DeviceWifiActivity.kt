/*
 * Collects the home Wi-Fi name and password needed to add a device, then steers the user onto the
 * device's own access point before routing to the add-device screen. On start the activity asks
 * for location and phone permissions, and only once they are granted and location services are on
 * does init prefill the SSID and arm the submit button. Submit rechecks location, then checkSSID
 * either navigates (phone already on anxin_smart_ap) or shows dialogs that open the Wi-Fi picker.
 * Results come back through onActivityResult, keyed by request codes 65 to 68. A connectivity
 * receiver, registered in doTransaction and released in onDestroy, keeps the 2.4G/5G hint current.
 */
package com.lanrorix.android.iot.module.device.ui.link

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceWifiBinding
import com.lanrorix.android.iot.app.databinding.DialogCommon1buttonLayoutBinding
import com.lanrorix.android.iot.app.databinding.DialogCommon2buttonNotitleLayoutBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.manager.Dispatcher
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.NetworkUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.yunh.anxin.R

/**
 * 连接wifi
 */
class DeviceWifiActivity : BaseActivity<ActivityDeviceWifiBinding>() {
    /**
     * Set the first time checkSSID warns about 5 GHz, so that warning appears at most once per
     * activity instance; after that checkSSID goes straight to the connect-to-AP dialog.
     */
    private var m5GTipShown = false

    override fun getLayoutId(): Int = R.layout.activity_device_wifi

    //网络监听
    private val mReceiver = NetworkChangedReceiver()

    /**
     * Styles the bars, wires the password controls and the Wi-Fi switch button, registers the
     * connectivity receiver, and last starts the permission flow that leads to init. The receiver
     * is registered here and unregistered in onDestroy; moving one without the other either leaks
     * it or unregisters a receiver that was never registered, which throws.
     */
    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .init()

        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("")

        // The eye icon's selected state is the single flag that decides which input type is
        // applied, and the icon image swaps to match it.
        mBinding.ivEye.setOnClickListener {
            // Drops taps that isFastClick reports as too quick, so a double tap does not toggle
            // twice; the same guard precedes every click handler in this activity.
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            mBinding.ivEye.isSelected = !mBinding.ivEye.isSelected
            //是选中状态，显示密码
            if (mBinding.ivEye.isSelected) {
                //显示密码 144
                mBinding.etPassword.inputType = 144
                mBinding.ivEye.setImageResource(R.mipmap.icon_hide)
            } else {
                //隐藏密码 129
                mBinding.etPassword.inputType = 129
                mBinding.ivEye.setImageResource(R.mipmap.icon_eye)
            }
        }
        mBinding.ivDel.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Clearing the text also fires afterTextChanged below, which passes false to
            // resetVisibility for this delete button.
            mBinding.etPassword.setText("")
        }
        mBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, including setText calls, so the delete button follows whether
            // the field holds at least one character.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mBinding.ivDel.resetVisibility(it.length > 0)
                }
            }

        })

        mBinding.ivSwitch.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Request code 66 makes onActivityResult refresh the SSID field from the current Wi-Fi
            // when the picker closes; this path never navigates.
            goPickWifi(66)
        }

        // CONNECTIVITY_ACTION is the only action registered, matching the check in
        // NetworkChangedReceiver.onReceive.
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        registerReceiver(mReceiver, filter)

        requestPermission()
    }

    /**
     * Reached from requestPermission once permissions are granted and location is on, including
     * after returns with code 67 or 68. Each call recomputes the band hint, replaces the submit
     * listener and prefills the SSID, so running it more than once is harmless.
     */
    fun init() {
        // The same two-state text and colour are set in NetworkChangedReceiver; change both places
        // together.
        if (NetworkUtils.is5GWifi(mContext)) {
            mBinding.tvContent.setTextColor(Color.parseColor("#FF4756"))
            mBinding.tvContent.text = "暂不支持5GWiFi，请更换为2.4GWiFi"
        } else {
            mBinding.tvContent.text = "仅支持2.4GWifi，暂不支持5GWifi"
            mBinding.tvContent.setTextColor(Color.parseColor("#373e52"))
        }
        // Submit asks for phone permission again and then requires location services before
        // calling checkSSID. If location is off it shows a notice whose button only dismisses it.
        // If the permission is denied, onDenied is empty and the tap has no visible effect.
        mBinding.tvSubmit.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            // 申请电话权限后检查定位服务
            PermissionUtils.permission(PermissionConstants.PHONE)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>) {
                        if (isLocaleEnabled()) {
                            checkSSID()
                        } else {
                            CustomDialog.Builder<DialogCommon1buttonLayoutBinding>(R.layout.dialog_common_1button_layout)
                                .canceledOnTouchOutside(false)
                                .dialogWindowAnimation(R.style.dialog_center_in_center_out)
                                .doTransaction { binding, dialog ->
                                    binding.tvTitle.text = "温馨提示"
                                    binding.tvSure.setOnClickListener {
                                        if (CommonUtils.isFastClick()) {
                                            return@setOnClickListener
                                        }
                                        dialog.dismissAllowingStateLoss()
                                    }
                                    binding.tvContent.text = "获取wifi名称需要定位权限"
                                    binding.tvSure.text = "现在去开启"
                                }
                                .gravity(Gravity.CENTER)
                                .build()
                                .show(supportFragmentManager, "permiss")
                        }
                    }

                    override fun onDenied(
                        permissionsDeniedForever: MutableList<String>,
                        permissionsDenied: MutableList<String>
                    ) {

                    }

                }).request()
        }
        // Prefills the name with the network the phone is on now; a null SSID becomes an empty
        // field.
        val wifiSSID = NetworkUtils.getWifiSSID()
        mBinding.etSsid.setText(wifiSSID ?: "")
    }

    /**
     * 定位服务是否可用
     */
    fun isLocaleEnabled(): Boolean {
        // Stays false when the location service is missing or the setting cannot be read, so
        // callers treat an unknown state as disabled.
        var isAvailable = false;
        // From API 28 LocationManager reports the switch directly. Older versions read the Secure
        // LOCATION_MODE setting, where any mode other than LOCATION_MODE_OFF counts as on;
        // battery-saving mode, for example, yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9 以上直接通过官方 API 获取
            val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            locationManager?.let {
                isAvailable = it.isLocationEnabled()
            }
        } else {
            var locationMode = 0
            try {
                locationMode = Settings.Secure.getInt(
                    this.getContentResolver(),
                    Settings.Secure.LOCATION_MODE
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace();
                return false;
            }
            isAvailable = locationMode != Settings.Secure.LOCATION_MODE_OFF
        }
        return isAvailable;
    }

    /**
     * Asks for the location and phone groups together. On grant it calls init when location is on.
     * Otherwise it tries openGPS and, 500 ms later, if location is still off, shows a dialog that
     * opens system location settings with code 68. On denial it shows a dialog that opens this
     * app's settings page with code 67. Both codes lead onActivityResult back here, so the flow
     * repeats each time the user returns.
     */
    private fun requestPermission() {
        PermissionUtils.permission(PermissionConstants.LOCATION, PermissionConstants.PHONE)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    //定位服务是否开启
                    if (isLocaleEnabled()) {
                        init()
                    } else {
                        openGPS(mContext)
                        // The 500 ms delay lets the openGPS broadcast take effect before location
                        // is checked again; if location is now on, this callback shows nothing.
                        Dispatcher.get().postUIDelay({
                            if (!isLocaleEnabled()) {
                                CustomDialog.Builder<DialogCommon1buttonLayoutBinding>(R.layout.dialog_common_1button_layout)
                                    .canceledOnTouchOutside(false)
                                    .dialogWindowAnimation(R.style.dialog_center_in_center_out)
                                    .doTransaction { binding, dialog ->
                                        binding.tvTitle.text = "温馨提示"
                                        binding.tvSure.setOnClickListener {
                                            if (CommonUtils.isFastClick()) {
                                                return@setOnClickListener
                                            }
                                            val intent = Intent()
                                            intent.action =
                                                Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                            startActivityForResult(
                                                intent,
                                                68
                                            )
                                            dialog.dismissAllowingStateLoss()
                                        }
                                        binding.tvContent.text = "获取wifi名称需要定位权限"
                                        binding.tvSure.text = "现在去开启"
                                    }
                                    .gravity(Gravity.CENTER)
                                    .build()
                                    .show(supportFragmentManager, "permiss")
                            }
                        }, 500)

                    }
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    CustomDialog.Builder<DialogCommon1buttonLayoutBinding>(R.layout.dialog_common_1button_layout)
                        .dialogWindowAnimation(R.style.dialog_center_in_center_out)
                        .canceledOnTouchOutside(false)
                        .gravity(Gravity.CENTER)
                        .doTransaction { binding, dialog ->
                            binding.tvContent.text = "配网需要您的定位权限"
                            binding.tvSure.text = "现在去开启"
                            binding.tvSure.setOnClickListener {
                                if (CommonUtils.isFastClick()) {
                                    return@setOnClickListener
                                }
                                // Code 67 reruns requestPermission on return, which asks again
                                // with a new dialog if still denied.
                                startActivityForResult(
                                    IntentUtils.getLaunchAppDetailsSettingsIntent(
                                        AppUtils.getAppPackageName()
                                    ),
                                    67
                                )
                                dialog.dismissAllowingStateLoss()
                            }
                        }
                        .build().show(supportFragmentManager, "permission")
                }
            }).request()
    }


    /**
     * Decides the next step from the phone's current Wi-Fi. An exact match with anxin_smart_ap
     * means the phone is already on the device's access point, so it routes to /device/add_ing
     * with the home network name and password typed earlier, not the AP name. Otherwise it shows a
     * one-time 5 GHz warning, whose Continue button re-enters checkSSID; after that it shows a
     * dialog that opens the Wi-Fi picker with code 65.
     */
    fun checkSSID() {
        // TextUtils.equals treats a null SSID as unequal, so having no Wi-Fi leads to the else
        // branch.
        if (TextUtils.equals(NetworkUtils.getWifiSSID(), "anxin_smart_ap")) {
            //wifi返回，跳转至添加设备页
            RouteUtils.navigation(
                mContext, "/device/add_ing", mapOf(
                    "ssid" to mBinding.etSsid.text.toString(),
                    "password" to mBinding.etPassword.text.toString()
                ),
                callback = object : NavCallback() {
                    // The arrival callback is empty; nothing here finishes this activity after
                    // navigating.
                    override fun onArrival(postcard: Postcard?) {
                    }
                }
            )
        } else {
            //若不是ap名称,提示并跳转到wifi设置
            if (!m5GTipShown && NetworkUtils.is5GWifi(mContext)) {
                // Set before the dialog is shown so that the checkSSID call from Continue takes
                // the else branch. The trace is: first call sets the flag, Continue re-enters, and
                // the connect dialog appears instead of this warning again.
                m5GTipShown = true
                val dialog = CustomDialog.Builder<DialogCommon1buttonLayoutBinding>(
                    R.layout.dialog_common_1button_layout
                )
                    .doTransaction { binding, dialog ->
                        binding.tvSure.text = "继续"
                        binding.tvContent.text = "仅支持2.4G网络，请更换网络"
                        binding.tvSure.setOnClickListener {
                            if (CommonUtils.isFastClick()) {
                                return@setOnClickListener
                            }
                            dialog.dismissAllowingStateLoss()
                            checkSSID()
                        }
                    }
                    .gravity(Gravity.CENTER)
                    .canceledOnTouchOutside(false)
                    .dialogWindowAnimation(R.style.dialog_center_in_center_out)
                    .build()
                dialog.show(supportFragmentManager, "tips")
            } else {
                // The Sure button opens the picker with code 65, so onActivityResult checks for
                // the AP on return; Cancel only dismisses.
                val dialog = CustomDialog.Builder<DialogCommon2buttonNotitleLayoutBinding>(
                    R.layout.dialog_common_2button_notitle_layout
                ).doTransaction { binding, dialog ->
                    binding.tvSure.setOnClickListener {
                        if (CommonUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        dialog.dismissAllowingStateLoss()
                        //跳转到设置wifi页
                        goPickWifi(65)
                    }
                    binding.tvContent.text = "请将手机Wi-Fi连接到“anxin_smart_ap”后，返回云智联"
                    binding.tvCancel.setOnClickListener {
                        if (CommonUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        dialog.dismissAllowingStateLoss()
                    }
                }
                    .gravity(Gravity.CENTER)
                    .canceledOnTouchOutside(false)
                    .dialogWindowAnimation(R.style.dialog_center_in_center_out)
                    .build()
                //提示，并跳转到设置
                dialog.show(supportFragmentManager, "connect")
            }
        }
    }

    /**
     * 强制帮用户打开GPS
     * @param context
     */
    fun openGPS(context: Context) {
        // Builds an explicit broadcast aimed at the system settings widget provider. Its outcome
        // is not reported back, which is why requestPermission re-checks location 500 ms later
        // instead of trusting this call.
        val GPSIntent = Intent()
        GPSIntent.setClassName(
            "com.android.settings",
            "com.android.settings.widget.SettingsAppWidgetProvider"
        )
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE")
        GPSIntent.data = Uri.parse("custom:3")
        // Only CanceledException is caught and logged, and the permission flow continues either
        // way.
        try {
            val pendingIntent = PendingIntent.getBroadcast(context, 0, GPSIntent, 0)
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    /**
     * The request code tells onActivityResult what to do on return: 65 checks for the device AP,
     * and 66 only refreshes the SSID field.
     */
    fun goPickWifi(requestCode: Int) {
        val intent = Intent()
        intent.action = "android.net.wifi.PICK_WIFI_NETWORK"
        startActivityForResult(intent, requestCode)
    }


    /**
     * Code 65 returns from the picker opened by the connect dialog, 66 from the picker opened by
     * the switch button, 67 from app settings, and 68 from location settings. Code 65 returns
     * early only when the phone is on anxin_smart_ap; on any other network it falls through to
     * super. Codes 67 and 68 restart requestPermission and also reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 65) {
            //跳转到wifi设置页后返回
            if (TextUtils.equals(NetworkUtils.getWifiSSID(), "anxin_smart_ap")) {
                //wifi设置返回了，跳转至添加设备页
                // An open home network has no password, so only the SSID is required.
                if (mBinding.etSsid.text.toString().trim().isNotEmpty())
                    RouteUtils.navigation(
                        mContext, "/device/add_ing", mapOf(
                            "ssid" to mBinding.etSsid.text.toString(),
                            "password" to mBinding.etPassword.text.toString()
                        ),
                        callback = object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                            }
                        }
                    )
                // Returns whether or not it navigated, so a blank SSID field leaves the user on
                // this screen with no message.
                return
            }
        } else if (requestCode == 66) {
            //设置界面出来后，刷新界面
            val wifiSSID = NetworkUtils.getWifiSSID()
            // Refreshes only the name field; the band hint is left to NetworkChangedReceiver.
            mBinding.etSsid.setText(wifiSSID ?: "")
            return
        } else if (requestCode == 67) {
            //从app权限设置页返回
            requestPermission()
        } else if (requestCode == 68) {
            //从定位服务开启页面返回
            requestPermission()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Inner, so it can reach mContext and mBinding. It keeps the band hint in step with
     * connectivity changes while it is registered.
     */
    inner class NetworkChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                // Waits 1000 ms on the main thread before reading the band, giving the new
                // connection time to settle. The update touches views, so it has to run on the UI
                // thread.
                ThreadUtils.runOnUiThreadDelayed({
                    if (NetworkUtils.is5GWifi(mContext)) {
                        mBinding.tvContent.setTextColor(Color.parseColor("#FF4756"))
                        mBinding.tvContent.text = "暂不支持5GWiFi，请更换为2.4GWiFi"
                    } else {
                        mBinding.tvContent.setTextColor(Color.parseColor("#373e52"))
                        mBinding.tvContent.text = "仅支持2.4GWifi，暂不支持5GWifi"
                    }
                }, 1000)
            }
        }
    }

    /**
     * Unregisters before super.onDestroy; this pairs with the single registration in
     * doTransaction.
     */
    override fun onDestroy() {
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }
}
