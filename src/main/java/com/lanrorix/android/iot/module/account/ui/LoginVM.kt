/*
 * Runs the SMS-code login and the request for that code, turning each network result into a
 * BusinessStatus posted to its own LiveData. A screen observes loginLD and pinLD, then calls
 * sendPin and later login. run2BR takes the request, a failure callback with code, message and
 * data, and a success callback with the parsed body. postValue lets these callbacks run off the
 * main thread.
 */
package com.lanrorix.android.iot.module.account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.bean.AccountsLogin
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.http.Facade

/**
 * @Description 登录界面处理
 */
class LoginVM : BaseVM() {
    /**
     * Only this ViewModel writes these; observers get the read-only LiveData from loginLD and
     * pinLD.
     */
    private val loginLiveData: MutableLiveData<BusinessStatus> = MutableLiveData()
    private val pinLiveData: MutableLiveData<BusinessStatus> = MutableLiveData()

    fun loginLD(): LiveData<BusinessStatus> {
        return loginLiveData
    }

    fun pinLD(): LiveData<BusinessStatus> {
        return pinLiveData
    }

    /**
     * The area is fixed to 86 here, unlike sendPin, and the sms argument is sent as the pin field.
     */
    fun login(phone: String, sms: String) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["account"] = phone
        hashMap["area"] = "86"
        hashMap["pin"] = sms
        // On failure the stored user info is cleared with saveUserInfo(null), then the code,
        // message and data are posted unchanged.
        run2BR(Facade.service().accountsLogin(hashMap), { code: Int, message: String?, data: Any? ->
            UserManager.saveUserInfo(null)
            loginLiveData.postValue(
                BusinessStatus(
                    code,
                    message,
                    data
                )
            )
        }) { bean: AccountsLogin? ->
            UserManager.saveUserInfo(bean)
            // A successful response is not taken as a login by itself; the state is read back
            // after saving, and if the user is still not logged in an ERROR status with an empty
            // message is posted.
            if (UserManager.isLogin()) {
                loginLiveData.postValue(
                    BusinessStatus(
                        BusinessStatus.BUSINESSS_STATUS_LOADED,
                        "",
                        bean
                    )
                )
            } else {
                loginLiveData.postValue(
                    BusinessStatus(
                        BusinessStatus.BUSINESSS_STATUS_ERROR,
                        "",
                        bean
                    )
                )
            }
        }
    }

    /**
     * A null area falls back to 86; the success body is Void, so the LOADED status carries null
     * data.
     */
    fun sendPin(phone: String, area: String? = null) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["account"] = phone
        hashMap["area"] = area ?: "86"
        run2BR(Facade.service().accountsPinLogin(hashMap), { code: Int, message: String?, data: Any? ->
            pinLiveData.postValue(
                BusinessStatus(
                    code,
                    message,
                    data
                )
            )
        }) { response: Void? ->
            pinLiveData.postValue(
                BusinessStatus(
                    BusinessStatus.BUSINESSS_STATUS_LOADED,
                    "",
                    response
                )
            )
        }
    }
}
