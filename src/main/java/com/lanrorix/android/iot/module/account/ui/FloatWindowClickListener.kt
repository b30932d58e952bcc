/*
 * Forwards every title-bar click to MineActivity.switchFloatWindow, which counts rapid taps before
 * toggling.
 */
package com.lanrorix.android.iot.module.account.ui

import android.view.View

/**
 * @Description 点击计数，用于切换悬浮窗
 */
internal class FloatWindowClickListener(private val activity: MineActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.switchFloatWindow()
    }
}
