package com.lanrorix.android.iot.app

import android.app.Application
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.igexin.sdk.PushManager
import com.lanrorix.android.iot.common.manager.ExceptionManager
import com.lanrorix.android.iot.module.debug.FloatWindowManager
import com.lanrorix.android.iot.service.IGTIntentService

/**
 * The app: starts what the pages rely on before any of them opens.
 */
class IoTApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // KVUtils, ToastUtils and ResourceUtils reach the app through Utils.getApp().
        Utils.init(this)
        // ARouter navigation works only after init, and this runs before any page can route.
        ARouter.init(this)
        // Every exception the manager reports is logged under the tag ExceptionManager.
        ExceptionManager.get().init { e -> Log.e("ExceptionManager", e.message, e) }
        // Logins ask the push SDK for its client id.
        PushManager.getInstance().initialize(this)
        PushManager.getInstance().registerPushIntentService(this, IGTIntentService::class.java)
        // Hides the debug float window in the background and shows it again in the foreground.
        FloatWindowManager.init()
    }
}
