/*
 * Base activity that places each subclass layout inside a shared frame with a loading overlay and
 * a retry panel. onCreate applies an Android 8.0 orientation workaround. It then calls
 * setContentView with getLayoutId(), which fills both bindings, wires the retry tap, and finally
 * runs initView and doTransaction in that order. Subclasses toggle the overlay with showLoading
 * and dismissLoading, toggle the panel with showRetryView and hideRetryView, and handle taps in
 * doRetryAction.
 */
package com.lanrorix.android.iot.common.base

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.blankj.utilcode.util.AdaptScreenUtils
import com.lanrorix.android.iot.app.databinding.ActivityBaseBinding
import com.lanrorix.android.iot.common.background.BackgroundLibrary
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.util.FixBuildVersion26Utils
import com.lanrorix.android.iot.common.util.NODataUtil
import com.yunh.anxin.R

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    protected val TAG = this.javaClass.simpleName

    lateinit var mBinding: T

    lateinit var mBaseBinding: ActivityBaseBinding

    lateinit var mContext: Activity
        protected set
    /**
     * Returns resources adapted to a design width of 750, so dimensions scale with the screen
     * width.
     */
    override fun getResources(): Resources {
        return AdaptScreenUtils.adaptWidth(super.getResources(), 750)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        BackgroundLibrary.inject(this)
        mContext = this
        //解决8.0设备在透明背景上不能横竖屏切换的问题 适配8.0，去除必须要设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            val isTranslucentOrFloating = FixBuildVersion26Utils.isTranslucentOrFloating(this)
            if (isTranslucentOrFloating) {
                FixBuildVersion26Utils.fixOrientation(this)
            }
        }
        super.onCreate(savedInstanceState)

        // Must come before the retry click is set, because it assigns mBaseBinding; touching that
        // lateinit earlier throws.
        setContentView(getLayoutId())
        mBaseBinding.incRetry.click = object : NODataUtil.ClickEvent() {
            // Swaps the reload text for the spinner, then calls doRetryAction; the panel stays
            // visible until hideRetryView.
            override fun onNoNetClick() {
                resetVisibility(mBaseBinding.incRetry.progressBarRetry, true)
                resetVisibility(mBaseBinding.incRetry.tvReloadRetry, false)
                doRetryAction()
            }
        }
        initView()
        doTransaction()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        //解决8.0设备在透明背景上不能横竖屏切换的问题 适配8.0，去除必须要设置方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !FixBuildVersion26Utils.isTranslucentOrFloating(this)) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    /**
     * Does nothing by default, so the spinner keeps showing until showRetryView or hideRetryView
     * runs.
     */
    open fun doRetryAction(){

    }

    protected open fun initView() {}
    abstract fun doTransaction()

    override fun setContentView(layoutResID: Int) {
        // Inflates the frame and the subclass layout separately and puts the subclass root at
        // index 0 of flContent. The call on the frame root uses the View overload, so it does not
        // re-enter this method.
        mBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_base, null, false)
        mBinding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        mBaseBinding.flContent.addView(mBinding.root, 0)
        setContentView(mBaseBinding.root)
    }

    abstract fun getLayoutId(): Int

    fun showLoading(){
        resetVisibility(mBaseBinding.flLoading,true)
        // A new Animation is loaded on each call; the linear interpolator keeps the spin at
        // constant speed.
        val animation = AnimationUtils.loadAnimation(this, R.anim.rotate)
        animation.interpolator = LinearInterpolator()
        mBaseBinding.ivLoading.startAnimation(animation)
    }

    fun dismissLoading(){
        resetVisibility(mBaseBinding.flLoading,false)
        mBaseBinding.ivLoading.clearAnimation()
    }

    override fun onDestroy() {
        // Stops any spin that showLoading left running.
        mBaseBinding.ivLoading.clearAnimation()
        super.onDestroy()
    }

    fun showRetryView(){
        // Resets the panel to idle before showing it: reload text visible, spinner hidden.
        resetVisibility(mBaseBinding.incRetry.progressBarRetry, false)
        resetVisibility(mBaseBinding.incRetry.tvReloadRetry, true)
        resetVisibility(mBaseBinding.incRetry.llRetry, true)

    }

    fun hideRetryView(){
        resetVisibility(mBaseBinding.incRetry.llRetry, false)
    }
}
