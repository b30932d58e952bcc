/*
 * Keeps the signed-in account in a key-value store under one id: the login response as JSON with
 * its save time, a cached profile and an OSS token. isLogin and the token getters parse the stored
 * JSON again on every call, so they reflect saveUserInfo and logout right away. saveUserInfo also
 * starts MQTT and uploads the push client id, while logout overwrites the login entry and stops
 * MQTT. The profile shown to observers is fetched from the network through a computable LiveData.
 */
package com.lanrorix.android.iot.common.manager

import android.content.Context
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.lanrorix.android.iot.bean.AccountsLogin
import com.lanrorix.android.iot.bean.OSSToken
import com.lanrorix.android.iot.bean.UserProfile
import com.lanrorix.android.iot.common.extension.run2BR
import com.lanrorix.android.iot.common.livedata.ComputableLiveData
import com.lanrorix.android.iot.common.util.KVUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.http.Facade
import com.lanrorix.android.iot.mqtt.MQTT
import com.igexin.sdk.PushManager
import java.io.IOException

object UserManager {

    private const val MMID_USER_ID = "mmid_user_id"
    private const val KV_USER_TOKEN = "kv_user_token"
    private const val KV_USER_SAVE_TIME = "kv_user_save_time"
    private const val KV_USER_KEY = "user_info"

    //缓存个人资料
    private const val KV_USER_PROFILE = "user_profile"

    private const val KV_MQTT_INFO = "kv_mqtt_info"
    private const val KV_OSS_TOKEN = "kv_oss_token"

    /**
     * True only when the stored login has a non-empty user_key, access_token and refresh_token; a
     * missing or unparsable entry makes tokenInfo return null, so every check fails and the result
     * is false.
     */
    fun isLogin() = tokenInfo().let {
        !it?.user_key.isNullOrEmpty() && !it?.access_token.isNullOrEmpty()
                && !it?.refresh_token.isNullOrEmpty()
    }

    /** 已登录时跳转到 target，否则进入登录页并带上 target */
    fun checkLogin(context: Context, target: String? = null): Boolean {
        if (isLogin()) {
            RouteUtils.navigation(context, target)
            return true
        }
        RouteUtils.navigation(context, "/account/main", mapOf("target" to target))
        return false
    }

    /**
     * A null userInfo is still written and MQTT is still initialized; only the client id upload
     * below is skipped.
     */
    fun saveUserInfo(userInfo: AccountsLogin?) {
        KVUtils.saveData(MMID_USER_ID, KV_USER_KEY, GsonUtils.toJson(userInfo))
        KVUtils.saveData(MMID_USER_ID, KV_USER_SAVE_TIME, System.currentTimeMillis())

        MQTT.init()
        if (userInfo != null) {
            // Before the push SDK has registered there is no client id to upload.
            val clientid = PushManager.getInstance().getClientid(Utils.getApp()) ?: return
            val api = Facade.service().updateGetuiCid(clientid)
            // Both callbacks ignore their arguments, so a failed upload is dropped without notice.
            api.run2BR(null, { _, _, _ -> }, { _: Void? -> })
        }
    }

    /**
     * A null profile is stored as an empty string rather than as JSON.
     */
    fun saveProfile(profile: UserProfile?) {
        KVUtils.saveData(
            MMID_USER_ID,
            KV_USER_PROFILE,
            if (profile == null) "" else GsonUtils.toJson(profile)
        )
    }

    /**
     * Returns the same LiveData on every call; its value comes from compute below, not from the
     * entry that saveProfile writes.
     */
    fun loadProfile(): LiveData<UserProfile?> {
        return loadProfileLD.liveData
    }

    /**
     * Asks the shared LiveData to invalidate; call this after the profile changes on the server.
     */
    fun invalidateProfile() {
        loadProfileLD.invalidate()
    }

    /**
     * Computes the profile with a blocking network call; a call that cannot reach the server, any
     * failed response, empty body or missing data yields null.
     */
    private val loadProfileLD = object : ComputableLiveData<UserProfile>() {
        override fun compute(): UserProfile? {
            // Only IOException is caught here; any other exception from the call leaves compute.
            val response = try { Facade.service().endusersProfile().execute() } catch (e: IOException) { return null }
            var result: UserProfile? = null
            if (response.isSuccessful && response.body() != null && response.body()!!.data != null) {
                result = response.body()!!.data!!
            }

            return result
        }

    }

    /**
     * The token object is handed to KVUtils as it is, unlike the login info, which is turned into
     * JSON here first.
     */
    fun saveOSSToken(ossToken: OSSToken?) {
        KVUtils.saveData(MMID_USER_ID, KV_OSS_TOKEN, ossToken)
    }

    fun getOSSToken() = KVUtils.getData(MMID_USER_ID, KV_OSS_TOKEN, OSSToken::class.java)

    /**
     * Any exception from reading or parsing is caught, so a corrupt entry reads as no login.
     */
    private fun tokenInfo() =
        try {
            GsonUtils.fromJson(
                KVUtils.getData(MMID_USER_ID, KV_USER_KEY, ""),
                AccountsLogin::class.java
            )
        } catch (e: Exception) {
            null
        }


    /** 用户唯一标识 */
    fun userKey() = tokenInfo()?.user_key


    /** token刷新时使用 */
    fun refreshToken() = tokenInfo()?.refresh_token


    /** Api访问时 headline使用 */
    fun accessToken() = tokenInfo()?.access_token


    /**
     * Overwrites the login entry and sets the save time to -1; the cached profile and OSS token
     * stay as they were.
     */
    fun logout() {
        KVUtils.saveData(MMID_USER_ID, KV_USER_KEY, "")
        KVUtils.saveData(MMID_USER_ID, KV_USER_SAVE_TIME, -1L)
        MQTT.doDeInit()
    }
}
