/*
 * Runs the SMS-code login screen: the user enters a phone number, requests a code and submits both
 * through LoginVM. The title bar's right action opens the password login screen with request code
 * 0x41, and onActivityResult copies back any phone number it returns. subscribeUI must run after
 * the listeners are set up: it routes to the main device screen on a successful login and starts a
 * resend countdown after a successful code request. The countdown timer is kept in a field so a
 * new request or onDestroy can cancel the running one.
 */
package com.lanrorix.android.iot.module.account.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityLoginBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R

import kotlin.LazyThreadSafetyMode

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * ViewModelProviders scopes the view model to this activity, so it and its LiveData survive
     * configuration changes; NONE locking is enough because it is only read on the main thread.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProviders.of(this).get(LoginVM::class.java) }

    override fun getLayoutId() = R.layout.activity_login

    override fun doTransaction() {
        ImmersionBar.with(this).transparentStatusBar().autoDarkModeEnable(true, 0.3F).navigationBarColorInt(
            Color.WHITE).init()
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()

        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back)
        mBinding.titlebar.uiSearchBar.setRightText("密码登录")
        mBinding.titlebar.tvRight.setTextColor(Color.WHITE)

        mBinding.titlebar.uiSearchBar.setRightClickListener(View.OnClickListener {
            if (CommonUtils.isFastClick()) return@OnClickListener
            val intent = Intent(mContext, LoginPWActivity::class.java)
            intent.putExtra("phone", mBinding.etPhone.text.toString().trim())
            // The request code must match the check in onActivityResult, or the returned phone
            // number is ignored.
            mContext.startActivityForResult(intent, 0x41)
        })
        mBinding.tvLogin.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            val phone = mBinding.etPhone.nonSeparatorText
            val sms = mBinding.etSms.text.toString()
            // Accepts only 11 characters starting with 1, e.g. 13800000000; a 10-digit or
            // 2-prefixed entry shows the error toast instead of calling the view model.
            if (phone.isEmpty() || phone.length != 11 || !phone.startsWith("1")) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            if (sms.isEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }
            mViewModel.login(phone, sms)
        }
        mBinding.tvSendSms.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            val phone = mBinding.etPhone.nonSeparatorText
            if (phone.isEmpty() || phone.length != 11 || !phone.startsWith("1")) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            // The second argument 86 is passed as a fixed country code, so every code request uses
            // it.
            mViewModel.sendPin(phone, "86")
        }
        mBinding.etPhone.addTextChangedListener(onTextChangedListener)
        mBinding.etSms.addTextChangedListener(onTextChangedListener)
        subscribeUI()
    }

    // Enables the login button only when both phone and code are filled in
    private val onTextChangedListener = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, startIndex: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(sequence: CharSequence?, startIndex: Int, before: Int, count: Int) {

        }

        // The same watcher is attached to both fields, so it re-reads both on every edit instead
        // of using the Editable it receives.
        override fun afterTextChanged(s: Editable?) {
            val phone = mBinding.etPhone.nonSeparatorText
            val sms = mBinding.etSms.text.toString()
            mBinding.tvLogin.isEnabled = phone.isNotEmpty() && sms.isNotEmpty()
        }
    }

    private fun subscribeUI() {
        mViewModel.loginLD().observe(this, Observer {
            // Success needs both a LOADED status and a logged-in UserManager; any other emission
            // shows its msg as a toast.
            if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED && UserManager.isLogin()) {
                RouteUtils.navigation(mContext, "/device/main", callback = object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        val destination = postcard?.destination
                        // After navigation arrives, every activity except the destination is
                        // finished; the assignability check guards the unchecked cast when the
                        // route target is not an activity.
                        if (destination != null && Activity::class.java.isAssignableFrom(destination)) {
                            @Suppress("UNCHECKED_CAST")
                            ActivityUtils.finishOtherActivities(destination as Class<out Activity>)
                        }
                    }
                })
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
        mViewModel.pinLD().observe(this, Observer {
            if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED) {
                countdown()
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0x41) {
            // An empty or missing phone extra leaves the current input unchanged.
            if (!(data?.extras?.getString("phone")).isNullOrEmpty()) {
                mBinding.etPhone.setText(data?.extras?.getString("phone"))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private var mCountDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        // Cancelling here stops onTick and onFinish from touching the binding after the activity
        // is destroyed.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    private fun countdown() {
        // Cancels any earlier timer so a repeated successful request does not leave two timers
        // updating the same button.
        mCountDownTimer?.cancel()
        mBinding.tvSendSms.isEnabled = false
        // Runs 59 seconds with one-second ticks; integer division shows e.g. 41999 ms left as 41s.
        mCountDownTimer = object : CountDownTimer(59 * 1000L, 1000L) {
            override fun onFinish() {
                mCountDownTimer?.cancel()
                mBinding.tvSendSms.text = "获取验证码"
                // The button stays disabled for the whole countdown and is re-enabled only here.
                mBinding.tvSendSms.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvSendSms.text = "${millisUntilFinished / 1000}s 重发"
            }

        }
        mCountDownTimer?.start()
    }

}
