/*
 * Shows an account-password login layout. Its only setup adds a top margin equal to the status bar
 * height to the title bar; newInstance takes no arguments.
 */
package com.lanrorix.android.iot.module.account.ui

import com.blankj.utilcode.util.BarUtils
import com.lanrorix.android.iot.app.databinding.FragmentLoginPwBinding
import com.lanrorix.android.iot.common.base.BaseFragment
import com.yunh.anxin.R

/**
 * 账号密码登录
 *
 */
class LoginPWFragment : BaseFragment<FragmentLoginPwBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_login_pw

    companion object {
        @JvmStatic
        fun newInstance() = LoginPWFragment()
    }

    override fun doTransaction() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titlebar.uiSearchBar)
    }

}
