/*
 * Base subscriber that turns every result and failure into one of two callbacks, next or error.
 * onNext passes OK BaseResponse values, and any value that is not a BaseResponse, to next. Failed
 * responses go to error with a fallback message, after stored user state is cleared for
 * token-invalid responses or code 10101. onError maps thrown exceptions to ApiException codes.
 */
package com.lanrorix.android.iot.common.extension

import com.google.gson.JsonParseException
import com.lanrorix.android.iot.common.bean.BaseResponse
import com.lanrorix.android.iot.common.http.ApiException
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.mqtt.MQTT

import io.reactivex.subscribers.ResourceSubscriber

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

/**
 * HtBt统一异常处理【统一分发异常】
 */
abstract class HtBtObserver<T> : ResourceSubscriber<T>() {
    private val TAG = HtBtObserver::class.java.simpleName

    override fun onComplete() {
        complete()
    }

    override fun onNext(t: T) {
        if (t is BaseResponse<*>) {
            val response: BaseResponse<*> = t
            if (response.isOk()) {
                next(t)
            } else if (response.isTokenInvalid()) {
                // token失效
                UserManager.saveUserInfo(null)
                CommonUtils.tokenInvalidUI()
                MQTT.doDeInit()
                // This runs only after the user info is cleared, the token-invalid UI is shown and
                // MQTT is shut down; the whole response is passed as data.
                error(response.code, response.message ?: "请求失败", t)
            } else if (response.code == 10101) {
                // 10101：清空profile
                UserManager.saveProfile(null)
                error(response.code, response.message ?: "请求失败", t)
            } else {
                error(response.code, response.message ?: "请求失败", t)
            }
        }else{
            next(t)
        }



    }

    override fun onError(e: Throwable) {
        val apiException = when (e) {
            is UnknownHostException -> ApiException(ApiException.NO_CONNECT_ERROR, "请求失败")
            is JsonParseException,
            is JSONException ->
                ApiException(ApiException.PARSE_ERROR, "请求失败")
            is SocketException,
            is SocketTimeoutException -> ApiException(ApiException.SOCKET_ERROR, "请求超时")
            else -> ApiException(ApiException.OTHER_ERROR, "请求失败")
        }
        // The ApiException itself becomes the data argument; e.g. a SocketTimeoutException yields
        // SOCKET_ERROR with the timeout message.
        error(apiException.status, apiException.message, apiException)
    }

    protected fun complete() {
    }

    abstract fun next(data: T)

    abstract fun error(code:Int,msg:String?,data:Any?)
}
