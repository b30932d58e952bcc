/*
 * Lets the user change the account phone number: the phone and SMS-code fields feed UpdatePhoneVM,
 * whose LiveData results come back through subscribeUI. A successful SMS request starts a
 * 59-second countdown that relabels and disables the SMS button, and a successful update returns
 * RESULT_OK and closes the screen. mCountDownTimer is the shared state, read or reset by the text
 * watcher, countdown and onDestroy, where null means no countdown is running.
 */
package com.lanrorix.android.iot.module.account.ui

import android.app.Activity
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityUpdatePhoneBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.util.CommonUtils
import com.yunh.anxin.R

class UpdatePhoneActivity : BaseActivity<ActivityUpdatePhoneBinding>() {

    /**
     * Lazy and activity-scoped, so it is created when subscribeUI first touches it and the same
     * instance survives configuration changes.
     */
    private val mViewModel by lazy { ViewModelProviders.of(this).get(UpdatePhoneVM::class.java) }

    override fun getLayoutId(): Int = R.layout.activity_update_phone

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .statusBarDarkFont(true, 0.3f)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        // Only emptiness of either field is checked here, and the VM request uses the default
        // area.
        mBinding.tvSubmit.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            val phone = mBinding.etPhone.nonSeparatorText
            val sms = mBinding.etSms.text.toString().trim()
            if (phone.isEmpty()) {
                ToastUtils.showShort("请输入正确的手机号码")
                return@setOnClickListener
            }
            if (sms.isEmpty()) {
                ToastUtils.showShort("请输入正确的验证码")
                return@setOnClickListener
            }
            mViewModel.updatePhone(phone, sms)
        }
        // No length check here; the text watcher below disables the button while fewer than 11
        // characters are entered.
        mBinding.tvSms.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            val phone = mBinding.etPhone.nonSeparatorText
            if (phone.isEmpty()) {
                ToastUtils.showShort("请输入正确的手机号码")
                return@setOnClickListener
            }
            mViewModel.loadSMS(phone)
        }
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val phone: String? = mBinding.etPhone.nonSeparatorText
                // The SMS button is only usable once a full-length number has been entered
                if (phone != null) {
                    // Re-evaluated on every edit, so deleting digits disables the button again;
                    // a running countdown keeps it disabled.
                    mBinding.tvSms.isEnabled = phone.length >= 11 && mCountDownTimer == null
                }
            }
        })

        subscribeUI()
    }

    private fun subscribeUI() {
        // Any code other than LOADED shows the server message; LOADED means the code was sent, so
        // the resend countdown starts.
        mViewModel.loadSMSLD().observe(this, Observer {
            if (it.code != BusinessStatus.BUSINESSS_STATUS_LOADED) {
                ToastUtils.showShort(it.msg)
            } else {
                countdown()
            }
        })
        // Failures leave the screen open with a toast.
        mViewModel.updatePhoneLD().observe(this, Observer {
            if (it.code != BusinessStatus.BUSINESSS_STATUS_LOADED) {
                ToastUtils.showShort(it.msg)
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    /**
     * Non-null only while a countdown runs; onFinish resets it to null so the text watcher can
     * enable the SMS button again.
     */
    private var mCountDownTimer: CountDownTimer? = null
    override fun onDestroy() {
        // Stops further ticks from writing to the binding after the activity is gone.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    private fun countdown() {
        // Cancels any earlier timer first so two timers never write the label at once, e.g. after
        // a second successful SMS response.
        mCountDownTimer?.cancel()
        mBinding.tvSms.isEnabled = false
        // 59000 ms in 1000 ms steps; each tick shows whole seconds left, e.g. 58400 ms remaining
        // shows 58.
        mCountDownTimer = object : CountDownTimer(59000L, 1000L) {
            // Clears the timer reference and restores the default label with the button enabled.
            override fun onFinish() {
                mCountDownTimer?.cancel()
                mCountDownTimer = null
                mBinding.tvSms.text = "获取验证码"
                mBinding.tvSms.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvSms.text = "${millisUntilFinished / 1000}s 重发"
            }
        }
        mCountDownTimer?.start()
    }
}
