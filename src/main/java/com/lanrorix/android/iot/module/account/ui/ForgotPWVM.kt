package com.lanrorix.android.iot.module.account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.bean.AccountsLogin
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.http.Facade

/**
 * 忘记密码 / 修改密码: sends the code and sets the new password; each result is posted as a
 * BusinessStatus, 66 meaning success.
 */
class ForgotPWVM : BaseVM() {

    /**
     * Mutable only inside the ViewModel; the page sees these through the read-only getters below.
     */
    private val pinLD = MutableLiveData<BusinessStatus>()
    private val submitLD = MutableLiveData<BusinessStatus>()

    fun pinLD(): LiveData<BusinessStatus> = pinLD

    fun submitLD(): LiveData<BusinessStatus> = submitLD

    /**
     * 发送验证码
     */
    fun sendPin(phone: String, area: String = "86") {
        // area defaults to "86" and is sent with every request.
        val params = HashMap<String, String>()
        params["account"] = phone
        params["area"] = area
        // The first callback posts the failure code and message. The second posts a success that
        // carries no data.
        run2BR(Facade.service().accountsPinPasswordReset(params), { code, msg, data ->
            pinLD.postValue(BusinessStatus(code, msg, data))
        }, { _: Void? ->
            pinLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED))
        })
    }

    /**
     * Sets the new password with the code: change is the logged-in user's 修改密码; otherwise it is
     * 忘记密码, whose reply is a login and is saved like one (67: saved but not logged in).
     */
    fun submit(phone: String, pin: String, password: String, change: Boolean, area: String = "86") {
        val params = HashMap<String, String>()
        params["account"] = phone
        params["area"] = area
        params["pin"] = pin
        params["password"] = password
        // Change mode calls the password-change endpoint and returns, so the reset endpoint is
        // never called as well.
        if (change) {
            run2BR(Facade.service().accountsPasswordChange(params), { code, msg, data ->
                submitLD.postValue(BusinessStatus(code, msg, data))
            }, { _: Void? ->
                submitLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED))
            })
            return
        }
        run2BR(Facade.service().accountsPasswordReset(params), { code, msg, data ->
            submitLD.postValue(BusinessStatus(code, msg, data))
        }, { bean: AccountsLogin? ->
            UserManager.saveUserInfo(bean)
            submitLD.postValue(BusinessStatus(if (UserManager.isLogin()) BusinessStatus.BUSINESSS_STATUS_LOADED else BusinessStatus.BUSINESSS_STATUS_ERROR, "", bean))
        })
    }
}
