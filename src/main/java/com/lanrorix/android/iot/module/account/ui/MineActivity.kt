/*
 * Hosts the Mine screen: an immersive status bar, a title bar with a back image, and a pull-load
 * list fed by MineVM and bound by MineQuickBindingItem. Title-bar taps go to switchFloatWindow,
 * which toggles the debug float window on a run of five quick taps.
 */
package com.lanrorix.android.iot.module.account.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProviders
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityMineBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.module.debug.FloatWindowManager
import com.yunh.anxin.R
import kotlin.LazyThreadSafetyMode

/**
 * @Description “我的”界面
 */
class MineActivity : BaseActivity<ActivityMineBinding>() {

    /**
     * NONE skips synchronisation, so this must first be read on the main thread;
     * MineQuickBindingItem reads shareCnt through it.
     */
    val mViewModel: MineVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this)[MineVM::class.java]
    }

    override fun getLayoutId(): Int = R.layout.activity_mine

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setOnClickListener(FloatWindowClickListener(this))

        QuickPullLoad.attach(
            mBinding.flContainer,
            mViewModel,
            MineQuickBindingItem(
                this,
                this
            )
        )
    }

    /**
     * The exit animation is set after super.finish so it applies to this activity's closing
     * transition.
     */
    override fun finish() {
        super.finish()
        //出场动画
        overridePendingTransition(0, R.anim.slide_left_out)
    }

    private var mLastClickTime = System.currentTimeMillis()
    private var clickNum = 0
    fun switchFloatWindow() {
        val currentTime = System.currentTimeMillis()
        // Example: taps at 0, 300, 600, 900 and 1200 ms count 1 to 5; a gap of 500 ms or more
        // resets the count to 1.
        if (currentTime - mLastClickTime < 500) {
            clickNum++
        } else {
            clickNum = 1
        }
        mLastClickTime = currentTime
        // Only a count of exactly 5 toggles; further quick taps push it past 5, so nothing toggles
        // again until a pause resets it.
        if (clickNum == 5) {
            FloatWindowManager.switchFloatWindow()
        }
    }
}
