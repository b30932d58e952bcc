/*
 * Renders a home screen with a greeting, the current date, the user's avatar and shortcuts to add
 * a device, open messages or open the account page. doTransaction sets up the status bar, refresh
 * and click handlers, then subscribeUI observes the activity-scoped MainVM: pulling to refresh
 * calls pull, any loading event stops the spinner, and the message counts decide whether the tip
 * view is shown.
 */
package com.lanrorix.android.iot.module.device.ui

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.FragmentMainNoneBinding
import com.lanrorix.android.iot.common.base.BaseFragment
import com.lanrorix.android.iot.common.extension.loadCircle
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.extension.resize
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.util.BarUtils
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R
import java.util.Date

class MainNoneFragment : BaseFragment<FragmentMainNoneBinding>() {

    companion object {
        fun newInstance(): Fragment {
            return MainNoneFragment()
        }
    }

    /**
     * Scoped to the host activity, so the fragment shares one MainVM with it; activity!! throws if
     * this is first used before the fragment is attached.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(activity!!).get(MainVM::class.java)
    }
    override fun getLayoutId(): Int = R.layout.fragment_main_none

    override fun doTransaction() {
        ImmersionBar.with(this).navigationBarColorInt(Color.WHITE).transparentStatusBar()
            .autoDarkModeEnable(true, 0.3f).statusBarDarkFont(true, 0.3f).init()
        // Sized to the status bar height so content starts below the transparent status bar.
        mBinding.vStatusbar.resize(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight())

        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.pull()
        }
        UserManager.loadProfile().observe(this, Observer {
            mBinding.ivPhoto.loadCircle(it?.avatar, placeholder = R.mipmap.default_head)
        })
        // The empty listener makes the root clickable, so taps on blank areas are consumed by it.
        mBinding.root.setOnClickListener {
        }
        mBinding.ivAddDevice.setOnClickListener {
            // isFastClick drops repeat taps that would otherwise navigate twice.
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/device/add_init")
        }
        mBinding.ivAddDevice1.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/device/add_init")
        }
        mBinding.ivMsg.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/setting/messages")
        }
        mBinding.ivPhoto.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/account/main", mapOf("enter_anim" to R.anim.slide_left_in))
        }
        mBinding.ivPhoto.loadCircle("", placeholder = R.mipmap.default_head)
        mBinding.tvTime.text = TimeUtils.date2String(Date(), "yyyy年MM月dd日")
        mBinding.tvUsername.text = "Hello~ 欢迎回家"
        subscribeUI()
    }


    private fun subscribeUI() {
        // Any emission, whatever its value, stops the refresh spinner.
        mViewModel.showLoadingEvent().observe(this, Observer {
            mBinding.refreshLayout.isRefreshing = false
        })
        mViewModel.messageCountLD().observe(this, Observer {
            // Totals are summed per message_type: types 1 and 2 have their own sums, every other
            // type goes to the alarm sum, and a null total or null list adds zero.
            var totalMessageCount = 0
            var systemMessageCount = 0
            var alarmMessageCount = 0
            (it ?: arrayListOf()).forEach { item ->
                if (TextUtils.equals(item.message_type, "1")) {
                    totalMessageCount += item.total ?: 0
                } else if (TextUtils.equals(item.message_type, "2")) {
                    systemMessageCount += item.total ?: 0
                } else {
                    alarmMessageCount += item.total ?: 0
                }
            }
            // Only the type 2 sum decides the tip; for example type 1 with total 5 plus type 2
            // with total 3 gives 3 and shows it.
            if (systemMessageCount > 0) {
                mBinding.vTips.resetVisibility(true)
            } else {
                mBinding.vTips.resetVisibility(false)
            }
        })
    }

}
