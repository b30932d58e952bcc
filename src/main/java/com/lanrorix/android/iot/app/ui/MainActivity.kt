/*
 * Landing screen that makes the status bar transparent and offers login and registration, each
 * opened through RouteUtils by route path. Going to login keeps this screen open, while
 * registration closes it.
 */
package com.lanrorix.android.iot.app.ui

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.BarUtils
import com.lanrorix.android.iot.app.R
import com.lanrorix.android.iot.app.databinding.ActivityMainBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.util.RouteUtils

/*
* 主页
* */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun doTransaction() {
        BarUtils.transparentStatusBar(this)
        mBinding.tvLogin.setOnClickListener {
            RouteUtils.navigation(mContext, "/account/login")
        }

        mBinding.tvRegist.setOnClickListener {
            // finish() runs in onArrival, so this screen closes only once the register route has
            // been reached; otherwise it stays.
            RouteUtils.navigation(mContext, "/account/regist", callback = object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    finish()
                }
            })
        }
    }
}
