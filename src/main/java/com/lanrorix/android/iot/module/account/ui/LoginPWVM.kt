/*
 * Sends the account and password to the password-login endpoint and reports the outcome through a
 * single LiveData. run2BR receives the request and two callbacks. One posts the code, message and
 * data unchanged. The other gets an AccountsLogin, saves it through UserManager, and posts LOADED
 * or ERROR depending on UserManager.isLogin.
 */
package com.lanrorix.android.iot.module.account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.bean.AccountsLogin
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.http.Facade

class LoginPWVM : BaseVM() {

    //登录结果
    private val loginLD = MutableLiveData<BusinessStatus>()
    /**
     * Callers get a read-only view; only this class posts values.
     */
    fun loginLD(): LiveData<BusinessStatus> = loginLD

    /**
     * 登录请求
     */
    fun login(account: String, password: String){
        val params = HashMap<String, String>()
        params["account"] = account
        params["password"] = password

        run2BR(
            Facade.service().accountsLoginPassword(params),
            { code, msg, data ->
                loginLD.postValue(BusinessStatus(code, msg, data))
            },
            { bean: AccountsLogin ->
                UserManager.saveUserInfo(bean)
                // The login state is checked after saving rather than taken from the response
                // alone. A saved bean that UserManager does not count as logged in is reported as
                // ERROR. postValue lets these callbacks run off the main thread.
                if (UserManager.isLogin()) {
                    loginLD.postValue(
                        BusinessStatus(
                            BusinessStatus.BUSINESSS_STATUS_LOADED, "", bean
                        )
                    )
                } else {
                    loginLD.postValue(
                        BusinessStatus(
                            BusinessStatus.BUSINESSS_STATUS_ERROR, ""
                        )
                    )
                }
            })
    }

}
