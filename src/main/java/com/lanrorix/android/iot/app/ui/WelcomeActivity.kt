/*
 * Splash screen that picks the next screen after a pause of at least two seconds. On first launch
 * it shows an agreement dialog. Declining it leads to a notice whose only button reopens the
 * agreement, and accepting saves the flag and requests permissions. Whatever the permission
 * result, WelcomeVM refreshes the token. The observer registered in subscribeUI then waits out the
 * rest of the two seconds and routes to the device home or the landing screen.
 */
package com.lanrorix.android.iot.app.ui

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.R
import com.lanrorix.android.iot.app.databinding.ActivityWelcomeBinding
import com.lanrorix.android.iot.app.databinding.DialogCommon1buttonLayoutBinding
import com.lanrorix.android.iot.app.databinding.DialogProtocolLayoutBinding
import com.lanrorix.android.iot.bean.AccountsLogin
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.manager.Dispatcher
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.KVUtils
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View

/*
* 欢迎页
* 1.尝试获取用户信息
* 2.获取不到信息->跳转登录页面
* 3.获取到信息->跳转主页
* */
class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    /**
     * The lazy holder does no locking, so its first access must not race across threads;
     * ViewModelProviders keeps the same WelcomeVM across configuration changes.
     */
    private val mViewModel: WelcomeVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this)[WelcomeVM::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    /**
     * Set in doTransaction and read by the observer to work out how much of maxTime is left.
     */
    var startTime = 0L
    /**
     * Minimum time in milliseconds the splash stays visible before routing.
     */
    val maxTime = 2000L
    override fun doTransaction() {
        ImmersionBar.with(this).transparentBar().fullScreen(true).init()
        startTime = System.currentTimeMillis()
        subscribeUI()
        // A flag never saved reads as the default "0", so a fresh install shows the agreement;
        // only tapping tvOk stores "1".
        if (TextUtils.equals(KVUtils.getData("is_first_open", "0"), "0")) {
            showProtocol()
        } else {
            requestPermission()
        }

    }

    /**
     * Asks for the phone, storage, camera and location groups in one request, and starts the token
     * refresh from both the granted and the denied callback.
     */
    fun requestPermission() {
        //动态权限
        PermissionUtils.permission(PermissionConstants.PHONE, PermissionConstants.STORAGE, PermissionConstants.CAMERA, PermissionConstants.LOCATION)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>) {
                        mViewModel.refreshToken()
                    }

                    // A refused permission does not hold the splash: it goes on as when granted.
                    override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                        mViewModel.refreshToken()
                    }

                })
                .request()
    }

    private fun subscribeUI() {
        mViewModel.refreshTokenLD().observe(this, Observer { businessStatus ->
            val currentTime = System.currentTimeMillis()
            // Elapsed time since startTime; for example, a result after 600 ms leaves a delay of
            // 2000 - 600 = 1400 ms.
            val duration = currentTime - startTime
            // Routes to the device home only when the status data is an AccountsLogin; any other
            // data, or none, goes to the landing screen.
            if (businessStatus.data is AccountsLogin) {
                Dispatcher.get().postUIDelay(Runnable {
                    RouteUtils.navigation(mContext, "/device/main")
                    finish()
                }, maxTime - duration)
            } else {
                Dispatcher.get().postUIDelay(Runnable {
                    // Navigates only when MainActivity is not already on top, so no second copy is
                    // stacked; the splash finishes either way.
                    if (ActivityUtils.getTopActivity() !is MainActivity) {
                        RouteUtils.navigation(mContext, "/main/main")
                    }
                    finish()
                }, maxTime - duration)
            }
        })
    }

    /**
     * The dialog cannot be closed by touching outside it. Its text ends in a coloured link that
     * opens the protocol route without closing the dialog.
     */
    fun showProtocol() {
        val dialog = CustomDialog.Builder<DialogProtocolLayoutBinding>(R.layout.dialog_protocol_layout)
                .gravity(Gravity.CENTER)
                .canceledOnTouchOutside(false)
                .dialogWindowAnimation(R.style.dialog_center_in_center_out)
                .doTransaction { binding: DialogProtocolLayoutBinding, dialog: CustomDialog<DialogProtocolLayoutBinding> ->
                    SpanUtils.with(binding.tvProtocol)
                            .append("点击同意即表示您已阅读并同意")
                            .append("《用户协议及隐私政策》").setForegroundColor(ResourceUtils.getColor(R.color.color_00a0e4))
                            .setClickSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    RouteUtils.navigation(mContext, "/setting/protocol")
                                }
                            }).create()

                    binding.tvCancel.setOnClickListener {
                        // Taps for which isFastClick returns true are ignored, so a double tap
                        // cannot open two notice dialogs.
                        if (CommonUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        // dismissAllowingStateLoss lets the dialog close even after the activity's
                        // state has been saved.
                        dialog.dismissAllowingStateLoss()
                        dissProtocol()
                    }

                    binding.tvOk.setOnClickListener {
                        if (CommonUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        // The flag is saved before the permission request, so the next launch
                        // skips the agreement whatever the permission result.
                        KVUtils.saveData("is_first_open", "1")
                        dialog.dismissAllowingStateLoss()
                        requestPermission()

                    }
                }.build()
        dialog.show(supportFragmentManager, "dialog_tag")
    }

    /**
     * Tells the user the agreement is required. The only button reopens showProtocol, so the
     * splash never moves on until the agreement is accepted.
     */
    fun dissProtocol() {
        val dialog = CustomDialog.Builder<DialogCommon1buttonLayoutBinding>(R.layout.dialog_common_1button_layout)
                .canceledOnTouchOutside(false)
                .doTransaction { binding: DialogCommon1buttonLayoutBinding, dialog: CustomDialog<DialogCommon1buttonLayoutBinding> ->

                    binding.tvContent.text = "你需要同意《用户服务协议及隐私政策》后，方可正常使用 云智联IoT APP"

                    // The title view is hidden, leaving only the message and the button.
                    resetVisibility(binding.tvTitle, false)

                    binding.tvSure.setOnClickListener {
                        if (CommonUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        dialog.dismissAllowingStateLoss()
                        showProtocol()
                    }

                }
                .gravity(Gravity.CENTER)
                .dialogWindowAnimation(R.style.dialog_center_in_center_out)
                .build()
        dialog.show(supportFragmentManager, "dialog_diss")
    }


}
