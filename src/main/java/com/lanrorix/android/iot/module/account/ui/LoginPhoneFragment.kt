/*
 * Shows a phone-login screen whose login button routes to a target path and then closes the host
 * activity. newInstance turns an optional string map into the fragment arguments. The click
 * handler reads the "target" key from those arguments and falls back to "/device/main" when the
 * key or the arguments are absent.
 */
package com.lanrorix.android.iot.module.account.ui

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.FragmentLoginPhoneBinding
import com.lanrorix.android.iot.common.base.BaseFragment
import com.lanrorix.android.iot.common.extension.toBundle
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R

/**
 * 手机登录
 *
 */
class LoginPhoneFragment : BaseFragment<FragmentLoginPhoneBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_login_phone

    companion object {
        @JvmStatic
        fun newInstance(params: Map<String, String>? = null): LoginPhoneFragment {
            return LoginPhoneFragment().apply {
                // When params is null no arguments are set, so the target lookup below uses its
                // default.
                params?.let { arguments = it.toBundle() }
            }
        }
    }

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .autoDarkModeEnable(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .init()
        // Deferred with post so the status-bar spacer view is attached before its height is set to
        // the status bar height and the layout is refreshed.
        mBinding.vStatusbar.post(Runnable {
            mBinding.vStatusbar.layoutParams.height = BarUtils.getStatusBarHeight()
            mBinding.vStatusbar.requestLayout()
        })
        mBinding.tvLogin.setOnClickListener(View.OnClickListener {
            if (CommonUtils.isFastClick()) return@OnClickListener
            val target = arguments?.getString("target") ?: "/device/main"
            RouteUtils.navigation(mContext, target, callback = object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    // The activity is finished only after the route arrives. The safe call skips
                    // this if the fragment is already detached.
                    activity?.finish()
                }
            })
        })
    }
}
