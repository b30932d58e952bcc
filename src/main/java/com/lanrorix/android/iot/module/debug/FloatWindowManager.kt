/*
 * Shows, hides and destroys a draggable debug button that floats over the app, following an on/off
 * flag stored in KVUtils, and opens a debug dialog when the button is tapped. The object registers
 * itself with EventBus on first access. init() adds a foreground/background listener and posts an
 * EBFloatWindow event, and switchFloatWindow flips the stored flag and posts the same event. The
 * main-thread subscriber builds the window only when the flag is on and no window exists, then
 * shows it or hides and destroys it to match the flag. isDevDialogShowing stops repeated taps from
 * stacking dialogs.
 */
package com.lanrorix.android.iot.module.debug

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lanrorix.android.iot.common.extension.isActivityAlive
import com.lanrorix.android.iot.common.util.KVUtils
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.lanrorix.android.iot.eventbus.EBFloatWindow
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.MoveType
import com.yhao.floatwindow.PermissionListener
import com.yhao.floatwindow.Screen
import com.yunh.anxin.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能描述: 调试悬浮窗管理类
 */
object FloatWindowManager {

    // 悬浮窗开关存储的key
    private val KV_SHOW_FLOAT = "kv_show_float"

    //悬浮窗开关存储的mmid
    private val KV_MM_ID = "float_window_mmid"

    //悬浮窗DevDialog是否正在显示
    private var isDevDialogShowing = false

    /**
     * Runs on the object's first access, so the subscriber is registered before init() posts
     * anything; the isRegistered check keeps EventBus from seeing a second registration of the
     * same subscriber.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Calling init() touches the object first, so the registration above is done before the post.
     * The posted event then builds and shows the window if the flag was saved as on in an earlier
     * session.
     */
    fun init() {
        registerFloatWindowState()
        EventBus.getDefault().post(EBFloatWindow())
    }

    private fun registerFloatWindowState() {
        // The flag is read fresh on every transition, so a later switchFloatWindow takes effect
        // without registering the listener again.
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                val isOpen = KVUtils.getData(KV_MM_ID, KV_SHOW_FLOAT, false)
                val floatWindow = FloatWindow.get()
                if (isOpen && floatWindow != null && !floatWindow.isShowing) {
                    floatWindow.show()
                }
            }

            // Hides an existing, visible window when the app leaves the foreground, so the button
            // is not left on screen; onForeground shows it again.
            override fun onBackground(activity: Activity) {
                val floatWindow = FloatWindow.get()
                val isOpen = KVUtils.getData(KV_MM_ID, KV_SHOW_FLOAT, false)
                if (isOpen && floatWindow != null && floatWindow.isShowing) {
                    floatWindow.hide()
                }
            }
        })
    }

    /**
     * Example: stored false saves true and toasts, then the posted event makes the subscriber
     * build and show the window. Stored true saves false, and the subscriber hides and destroys
     * it.
     */
    fun switchFloatWindow() {
        val isOpen = KVUtils.getData(KV_MM_ID, KV_SHOW_FLOAT, false)
        if (isOpen) {
            KVUtils.saveData(KV_MM_ID, KV_SHOW_FLOAT, false)
            ToastUtils.showShort("关闭悬浮窗")
        } else {
            KVUtils.saveData(KV_MM_ID, KV_SHOW_FLOAT, true)
            ToastUtils.showShort("打开悬浮窗")
        }
        EventBus.getDefault().post(EBFloatWindow())
    }

    /**
     * Callers must set this to true while the debug dialog is up and back to false afterwards.
     * Otherwise taps either open stacked dialogs or are ignored.
     */
    fun setDevDialogShowing(isShowing: Boolean) {
        this.isDevDialogShowing = isShowing
    }

    /**
     * Delivered on the main thread because this handler creates and shows views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFloatWindowStatusChange(event: EBFloatWindow) {
        var fWindow = FloatWindow.get()
        if (fWindow == null) {
            // No window and the flag off means there is nothing to hide, so the handler returns
            // before building anything.
            val isOpen = KVUtils.getData(KV_MM_ID, KV_SHOW_FLOAT, false)
            if (!isOpen) {
                return
            }
            // The button is built on the application context, so it is tied to no single activity
            // and can follow the user across screens.
            val view = TextView(Utils.getApp()).apply {
                text = "调试"
                setBackgroundResource(R.drawable.dev_float_window_bg)
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.px_21)
                )
                setOnClickListener {
                    if (isDevDialogShowing) {
                        return@setOnClickListener
                    }
                    val activity = ActivityUtils.getTopActivity()
                    // The dialog needs a live AppCompatActivity for its supportFragmentManager;
                    // any other top activity ignores the tap.
                    if (activity != null && activity.isActivityAlive() && activity is AppCompatActivity) {
                        val fragmentManager = activity.supportFragmentManager
                        DevDialogFragment.newInstance().show(fragmentManager, "dev_dialog")
                    }
                }
            }
            // The button starts at the left edge, 20% down the screen height, and can be dragged.
            // onFail only toasts, so a denied permission leaves the window unshown.
            FloatWindow.with(Utils.getApp()).setView(view).setDesktopShow(true)
                .setY(Screen.height, 0.2f).setX(0).setMoveType(MoveType.slide)
                .setMoveStyle(50, AccelerateInterpolator()).setPermissionListener(object : PermissionListener {
                    override fun onSuccess() {
                    }

                    override fun onFail() {
                        ToastUtils.showShort("悬浮窗权限申请失败")
                    }
                }).build()
            // The window is fetched again after build(); if none was created, fWindow stays null
            // and the block below is skipped.
            fWindow = FloatWindow.get()
        }
        fWindow?.let {
            val isShowFloatWindow = KVUtils.getData(KV_MM_ID, KV_SHOW_FLOAT, false)
            if (isShowFloatWindow && !it.isShowing) {
                it.show()
            } else if (!isShowFloatWindow && it.isShowing) {
                // The window is destroyed after hiding, so the next enable rebuilds it through the
                // null branch above.
                it.hide()
                FloatWindow.destroy()
            }
        }
    }
}
