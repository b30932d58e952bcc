package com.lanrorix.android.iot.common.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.lanrorix.android.iot.common.extension.convertActivity
import com.lanrorix.android.iot.common.extension.toBundle
import kotlin.jvm.JvmStatic

object RouteUtils {

    /**
     * Keys are values of a link's route parameter; an unknown key gives an empty route, which
     * navigation drops. Two keys lead to the same path.
     */
    private val routeMap: Map<String, String> by lazy {
        mapOf(
            "about" to "/setting/about",
            "deviceManager" to "/device/devices",
            "helps" to "/setting/helps",
            "setting" to "/setting/setting",
            "feedback" to "/setting/feedback",
            "messages" to "/setting/messages",
            "deviceSettingInput" to "/device/setting_input",
            "devicSupportSwitch" to "/device/device_protect_switch",
            "houses" to "/house/list",
            "houseDetail" to "/house/detail",
            "deviceTimes" to "/device/times",
            "deviceSettingTime" to "/device/times",
            "share_list" to "/share/list",
        )
    }

    @JvmStatic
    fun navigation(
        context: Context,
        path: String?,
        params: Map<String, Any?>? = null,
        requestCode: Int = -1,
        flags: Array<Int?> = arrayOf(),
        callback: NavCallback? = null
    ) {
        val route = path2route(path ?: return)
        // Reached for an empty path, or for a link with a missing or unknown route key.
        if (route.isEmpty()) return

        var flag = 0
        // Null entries count as 0, so [A, null, B] gives A or B.
        flags.forEach { flag = flag or (it ?: 0) }

        // Link parameters go in first and caller params after, so a caller value wins on the same
        // key.
        val mParams = HashMap<String, Any?>().apply {
            path2Parameters(path)?.let { path2Parameters -> putAll(path2Parameters) }
            params?.let { params -> putAll(params) }
        }

        val activity = context.convertActivity()
        val postCard = ARouter.getInstance().build(route).addFlags(flag).with(mParams.toBundle())
        // Read only from caller params and only when they are Int; if just one is given, the other
        // becomes 0. Both also stay in the bundle.
        val enterAnim = params?.get("enter_anim") as? Int
        val exitAnim = params?.get("exit_anim") as? Int
        if (enterAnim != null || exitAnim != null) {
            postCard.withTransition(enterAnim ?: 0, exitAnim ?: 0)
        }
        // Only the Activity branch passes requestCode; the context branch drops it.
        activity?.let {
            postCard.navigation(it, requestCode, callback)
        } ?: run {
            postCard.navigation(context, callback)
        }
    }

    @JvmStatic
    private fun path2route(path: String): String {
        var route = path
        if (path.startsWith("htbt://")) {
            route = Uri.parse(path).getQueryParameter("route")?.let { routeMap[it] } ?: ""
        }
        return route
    }

    @JvmStatic
    private fun path2Parameters(path: String): HashMap<String, String>? {
        if (path.startsWith("htbt://")) {
            val uri = Uri.parse(path)
            return uri.queryParameterNames?.let { names ->
                HashMap<String, String>().apply {
                    names.forEach { key ->
                        if (!TextUtils.equals("route", key)) {
                            uri.getQueryParameter(key)?.let {
                                put(key, it)
                            }
                        }
                    }
                }
            }
        }
        // Plain paths contribute no parameters of their own.
        return null
    }

    @JvmStatic
    fun cleanOthers(postCard: Postcard?) {
        // Does nothing when the postcard or its destination is null, or when the destination is
        // not an Activity class.
        postCard?.destination?.run {
            if (Activity::class.java.isAssignableFrom(this)) {
                // Finishes every other open activity and keeps those of the destination class.
                ActivityUtils.finishOtherActivities(this as Class<out Activity>)
            }
        }
    }
}
