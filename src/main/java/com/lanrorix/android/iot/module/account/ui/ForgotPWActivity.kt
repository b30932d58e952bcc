/*
 * One screen both resets a forgotten password and changes the logged-in user's password, and the
 * mode depends only on whether a "submit" extra was passed. doTransaction wires the buttons and
 * then subscribes to the view model's two LiveData streams. The code button sends a code through
 * ForgotPWVM, and the resend countdown starts only after pinLD reports success. The submit button
 * checks the fields locally before calling submit with the mode. A success in change mode closes
 * the page, while a success in reset mode moves on to the device home. The countdown timer is held
 * in a field so it can be replaced or cancelled.
 */
package com.lanrorix.android.iot.module.account.ui

import android.graphics.Color
import android.os.CountDownTimer
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityForgotPwBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R
import kotlin.LazyThreadSafetyMode

/**
 * 忘记密码（密码登录页，带 submit）与修改密码（个人信息页，带 title）
 */
class ForgotPWActivity : BaseActivity<ActivityForgotPwBinding>() {

    /**
     * LazyThreadSafetyMode.NONE skips locking; the view model is only reached from lifecycle code
     * and click listeners on the main thread.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(ForgotPWVM::class.java)
    }

    /**
     * Only the password login passes "submit"; without it the page changes the logged-in user's
     * password.
     */
    private val isChange by lazy(LazyThreadSafetyMode.NONE) {
        // Missing extras and an empty "submit" both count as change mode.
        intent?.extras?.getString("submit").isNullOrEmpty()
    }

    override fun getLayoutId(): Int = R.layout.activity_forgot_pw

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .statusBarDarkFont(true, 0.3f)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        // The title prefers "title" and falls back to the "submit" text, then to an empty title.
        mBinding.titlebar.uiSearchBar.setTitle(
            intent?.extras?.getString("title") ?: intent?.extras?.getString("submit") ?: ""
        )
        mBinding.tvSms.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            // nonSeparatorText drops the spaces PhoneEditText shows, so "138 1234 5678" is checked
            // as "13812345678".
            val phone = mBinding.etPhone.nonSeparatorText
            // The accepted number has exactly 11 characters and starts with "1"; "23812345678" and
            // "1381234567" are both refused.
            if (phone.isEmpty() || phone.length != 11 || !phone.startsWith("1")) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            // Nothing is disabled here; the button is locked only once pinLD reports success and
            // countdown() runs.
            mViewModel.sendPin(phone)
        }
        mBinding.tvSubmit.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            val phone = mBinding.etPhone.nonSeparatorText
            val sms = mBinding.etSms.text.toString().trim()
            val password = mBinding.etPassword.text.toString().trim()
            if (phone.isEmpty() || phone.length != 11 || !phone.startsWith("1")) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            if (sms.isEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                ToastUtils.showShort("请输入密码")
                return@setOnClickListener
            }
            // isChange selects the change endpoint or the reset endpoint in the view model.
            mViewModel.submit(phone, sms, password, isChange)
        }
        subscribeUI()
    }

    private fun subscribeUI() {
        mViewModel.pinLD().observe(this, Observer {
            // A successful send starts the countdown; any other status only shows the message, so
            // the button stays usable.
            if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED) {
                countdown()
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
        mViewModel.submitLD().observe(this, Observer {
            // Failures in either mode show the server message and the page stays open.
            if (it.code != BusinessStatus.BUSINESSS_STATUS_LOADED) {
                ToastUtils.showShort(it.msg)
            } else if (isChange) {
                ToastUtils.showShort("修改成功")
                finish()
            } else {
                // The reset logged the user in: on to the device home with the other pages closed.
                RouteUtils.navigation(mContext, "/device/main", callback = object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        // Runs after the device home has been reached, so the pages beneath it,
                        // this one included, are cleared after navigation.
                        RouteUtils.cleanOthers(postcard)
                    }
                })
            }
        })
    }

    private var mCountDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        // Cancelling before super stops further ticks that would write to the binding of a
        // destroyed page.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    private fun countdown() {
        // Stops any running timer first, so a second successful send restarts the count instead of
        // running two timers on the same label.
        mCountDownTimer?.cancel()
        mBinding.tvSms.isEnabled = false
        // The count lasts 59 seconds with a tick each second, and the button is re-enabled in
        // onFinish.
        mCountDownTimer = object : CountDownTimer(59 * 1000L, 1000L) {
            override fun onFinish() {
                mBinding.tvSms.text = "获取验证码"
                mBinding.tvSms.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4,300 ms left shows "4s 重发".
                mBinding.tvSms.text = "${millisUntilFinished / 1000}s 重发"
            }
        }
        mCountDownTimer?.start()
    }
}
