/*
 * Feeds the feedback screen. loadOSSToken produces an OSSToken through a ComputableLiveData's
 * compute, trying the network first and saving any good result through UserManager. feedbacks
 * submits text plus an optional picture list and reports the outcome as a BusinessStatus on
 * feedbackLD, which callers observe through feedbackLD().
 */
package com.lanrorix.android.iot.module.setting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.bean.OSSToken
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BaseResponse
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.livedata.ComputableLiveData
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.http.Facade
import retrofit2.Response

class FeedbackVM : BaseVM() {

    //ossToken
    fun loadOSSToken(): LiveData<OSSToken?> {
        return object : ComputableLiveData<OSSToken>() {
            override fun compute(): OSSToken? {
                //先调用接口获取, 请求异常时再取本地保存的
                var response: Response<BaseResponse<OSSToken>>? = null
                // execute() runs the request synchronously. A thrown exception leaves response
                // null, and that is the only case that falls back to the saved token.
                try {
                    response = Facade.service().ossToken().execute()
                } catch (e: Exception) {
                }
                return if (response != null) {
                    // A response is used only if HTTP succeeded, a body exists and its code is 0,
                    // and that token is stored for later fallback. Any other received response
                    // returns null without reading the saved token.
                    if (response.isSuccessful && response.body() != null && response.body()!!.code == 0) {
                        UserManager.saveOSSToken(response.body()!!.data)
                        return response.body()!!.data
                    }
                    return null
                } else {
                    UserManager.getOSSToken()
                }
            }
        }.liveData
    }

    private val feedbackLD = MutableLiveData<BusinessStatus>()
    fun feedbacks(content: String, pics: MutableList<String>? = null) {
        // A null pics is sent as an empty list. Errors pass code, message and throwable through
        // unchanged, and success posts a fixed loaded status without using the returned payload.
        run2BR(
            Facade.service().feedbacks(content, pics ?: mutableListOf()),
            errorFunc = { code, msg, t -> feedbackLD.postValue(BusinessStatus(code, msg, t)) },
            successFunc = {
                //提交成功，直接给个默认的。
                feedbackLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, "提交成功"))
            }
        )
    }
    /**
     * Callers get a read-only view, so only this class posts values.
     */
    fun feedbackLD(): LiveData<BusinessStatus> = feedbackLD
}
