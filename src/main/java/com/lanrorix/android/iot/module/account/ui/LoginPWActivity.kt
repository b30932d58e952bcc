/*
 * Runs a phone-and-password sign-in screen. doTransaction styles the bars and wires the title bar,
 * login button, field watchers and password-visibility toggle. It then pre-fills the phone field
 * from the intent and subscribes to the view model, in that order. A login tap checks the input
 * locally and calls LoginPWVM.login. The outcome comes back only through the observed loginLD,
 * which shows an error toast or routes to the device main screen. Pressing back hands the current
 * phone text back to the caller.
 */
package com.lanrorix.android.iot.module.account.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityLoginPwBinding
import com.lanrorix.android.iot.app.ui.MainActivity
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R

/**
 * 用户密码登录
 *
 */
class LoginPWActivity : BaseActivity<ActivityLoginPwBinding>() {

    /**
     * The lazy uses no locking, so it must be first read on one thread. ViewModelProviders scopes
     * the view model to this activity, so it outlives configuration changes.
     */
    private val mViewModel: LoginPWVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(LoginPWVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_login_pw

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .autoDarkModeEnable(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .init()
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back)
        mBinding.titlebar.uiSearchBar.setRightText("忘记密码")
        mBinding.titlebar.tvRight.setTextColor(Color.WHITE)
        mBinding.titlebar.uiSearchBar.setRightClickListener(View.OnClickListener {
            // When isFastClick returns true the tap is dropped, so quick repeat taps do not stack
            // navigations.
            if (CommonUtils.isFastClick()) return@OnClickListener
            RouteUtils.navigation(mContext, "/account/forgot_pw", mapOf("submit" to "忘记密码"), callback = object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    // MainActivity is closed only once the forgot-password route has actually
                    // arrived, not when navigation starts.
                    ActivityUtils.finishActivity(MainActivity::class.java)
                }
            })
        })
        mBinding.tvLogin.setOnClickListener(View.OnClickListener {
            if (CommonUtils.isFastClick()) return@OnClickListener
            val account = mBinding.etPhone.nonSeparatorText
            val password = mBinding.etPassword.text.toString().trim()

            // The phone number must be exactly 11 characters and begin with "1". For example, "1"
            // followed by ten digits passes, while a 10-character entry or one starting with "2"
            // gets the toast. The empty check is already covered by the length rule.
            if (account.isEmpty()
                || account.length != 11
                || !account.startsWith("1")){
                ToastUtils.showShort("请输入正确的手机号")
                return@OnClickListener
            }

            if (password.isEmpty()){
                ToastUtils.showShort("请输入密码")
                return@OnClickListener
            }

            // Nothing is returned here; the outcome arrives later through the loginLD observer set
            // up in subscribeUI.
            mViewModel.login(account, password)
        })
        // Both watchers call the activity's no-argument onTextChanged after each edit. The call
        // resolves to the activity method because the TextWatcher overload takes four parameters.
        mBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onTextChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onTextChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        mBinding.ivClearPw.setOnClickListener(View.OnClickListener {
            if (CommonUtils.isFastClick()) return@OnClickListener
            mBinding.etPassword.setText("")
        })
        // The field starts masked, and the toggle below compares against this state.
        mBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.ivShowPw.setOnClickListener(View.OnClickListener {
            // Only the exact visible-password value switches back to masked. Any other value,
            // including the masked value set above, switches to visible.
            if (mBinding.etPassword.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                mBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                mBinding.etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            // Moves the cursor after the last character once the input type has been switched.
            mBinding.etPassword.setSelection(mBinding.etPassword.length())
        })
        // If there is no "phone" extra the field is set to empty. setText fires the phone watcher,
        // so the clear icon and button state are recomputed for the pre-filled value.
        mBinding.etPhone.setText(intent?.extras?.getString("phone") ?: "")
        subscribeUI()
    }

    private fun onTextChanged(){
        val account = mBinding.etPhone.nonSeparatorText
        val password = mBinding.etPassword.text.toString().trim()
        // The clear-password icon shows only while the trimmed password is non-empty.
        mBinding.ivClearPw.resetVisibility(password.isNotEmpty())
        // This only enables the button when both fields are non-empty. The 11-digit and
        // leading-"1" rule is checked at click time.
        mBinding.tvLogin.isEnabled = account.isNotEmpty() && password.isNotEmpty()
    }

    private fun subscribeUI() {
        // The observer follows this activity's lifecycle. Any code other than LOADED shows the
        // same wrong-credentials toast, including the ERROR the view model posts when UserManager
        // does not report a login.
        mViewModel.loginLD().observe(this, Observer { businessStatus ->
            if (businessStatus.code != BusinessStatus.BUSINESSS_STATUS_LOADED){
                ToastUtils.showShort("账号或密码不正确")
                return@Observer
            }

            RouteUtils.navigation(mContext, "/device/main", callback = object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    // The arrived postcard is passed to RouteUtils.cleanOthers.
                    RouteUtils.cleanOthers(postcard)
                }
            })
        })
    }

    /**
     * Puts the trimmed phone text in the result with RESULT_OK before super finishes the activity,
     * so the caller can receive the number.
     */
    override fun onBackPressed() {
        val result = Intent()
        result.putExtra("phone", mBinding.etPhone.text.toString().trim())
        setResult(Activity.RESULT_OK, result)
        super.onBackPressed()
    }
}
