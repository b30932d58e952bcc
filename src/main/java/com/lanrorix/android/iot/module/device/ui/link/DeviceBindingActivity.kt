/*
 * Runs the binding step for a device. It reads ssid and password from the intent, starts a
 * spinning image and calls BindingDeviceUtils.startBinding. The callback shows progress as a
 * percentage and opens the success route or the fail route depending on the result. A wake lock is
 * held between onResume and onPause. onDestroy stops both the animation and the binding, and the
 * success path also stops the binding before it navigates.
 */
package com.lanrorix.android.iot.module.device.ui.link

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.PowerManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceBindingBinding
import com.lanrorix.android.iot.bean.DeviceBindingResult
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.util.BindingDeviceUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R
import kotlin.LazyThreadSafetyMode

class DeviceBindingActivity : BaseActivity<ActivityDeviceBindingBinding>() {

    /**
     * A missing extra becomes an empty string, which is passed to startBinding as is. NONE mode
     * skips locking, since only doTransaction reads these values.
     */
    private val ssid: String by lazy(LazyThreadSafetyMode.NONE) { intent.extras?.getString("ssid") ?:"" }
    private val password: String by lazy(LazyThreadSafetyMode.NONE) { intent.extras?.getString("password") ?: "" }

    override fun getLayoutId(): Int = R.layout.activity_device_binding

    override fun doTransaction() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.3f).navigationBarColorInt(Color.WHITE).autoDarkModeEnable(true, 0.3f).init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("")

        showBindingAnim()
        BindingDeviceUtils.startBinding(this, ssid, password, object : BindingDeviceUtils.OnBindingCallback {

            override fun onProgress(progress: Float) {
                // Progress is a fraction that is truncated after scaling. For example, 0.456
                // becomes 45.6, then 45, and shows as "45 %".
                mBinding.tvBinding.text = "${(progress  * 100).toInt()} %"
            }

            override fun onBindingResult(result: DeviceBindingResult?) {
                // Results that arrive after the activity is gone are dropped, so no view or route
                // is touched then.
                if (!ActivityUtils.isActivityAlive(this@DeviceBindingActivity)) return
                // A null result opens the fail page. A non-null result whose is_bound is not true
                // falls through both branches: binding keeps running and the page stays.
                if (null == result) {
                    goFailActivity()
                } else if (result?.is_bound == true) {
                    // Binding is stopped and the spinner cleared before the route opens. onDestroy
                    // calls stopBinding again later.
                    BindingDeviceUtils.stopBinding(this@DeviceBindingActivity)
                    dismissBindingAnim()
                    RouteUtils.navigation(mContext,
                          "/device/add_success", mapOf(Pair("device_key", result?.device_key)),
                          callback = object : NavCallback() {
                              // finish() runs only when the route resolves a destination. If that
                              // destination is an Activity class, every other activity is finished
                              // first, leaving the success page alone on the stack.
                              override fun onArrival(postcard: Postcard?) {
                                  postcard?.destination?.let {
                                      if (Activity::class.java.isAssignableFrom(it)) {
                                          ActivityUtils.finishOtherActivities(it as Class<out Activity>)
                                      }
                                      finish()
                                  }
                              }
                        })
                }
            }
        })
    }

    private fun showBindingAnim() {
        val rotate: Animation = AnimationUtils.loadAnimation(this, R.anim.rotate)
        val interpolator = LinearInterpolator()
        // The interpolator loaded with R.anim.rotate is replaced with a linear one, so the spin
        // keeps a steady speed.
        rotate.interpolator = interpolator
        mBinding.ivBinding.startAnimation(rotate)
    }

    private fun dismissBindingAnim() {
        mBinding.ivBinding.clearAnimation()
    }

    /**
     * The wake lock is created on first use in onResume. It stays null when the service is not a
     * PowerManager, and the ?. calls then do nothing.
     */
    private val mWakeLock: PowerManager.WakeLock? by lazy {
        (getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.newWakeLock(PowerManager.FULL_WAKE_LOCK, "anxin_lock")
    }

    override fun onResume() {
        super.onResume()
        //添加保持屏幕常亮标志
        mWakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
    }

    override fun onPause() {
        super.onPause()
        //清除保持屏幕常亮的标志
        mWakeLock?.let { if (it.isHeld) it.release() }
    }

    override fun onDestroy() {
        // The spinner and binding are stopped before super.onDestroy, covering leaving by back or
        // by a finish from a route callback.
        dismissBindingAnim()
        BindingDeviceUtils.stopBinding(this)
        super.onDestroy()
    }

    /**
     * Only this page closes once the fail screen opens; the device home and the add pages stay
     * below it, and its retry and back finish the add pages, back to the device home.
     */
    private fun goFailActivity() {
        RouteUtils.navigation(mContext, "/device/add_fail", null,
            callback = object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    postcard?.destination?.let{
                        finish()
                    }
                }
            })
    }
}
