/*
 * Refreshes the stored login for the splash and reports the outcome through one LiveData, exposed
 * read-only by refreshTokenLD(). A logged-out user gets an error status at once, with no network
 * call. Otherwise the refresh-token request's result is checked, saved when complete, and posted.
 */
package com.lanrorix.android.iot.app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.bean.AccountsLogin
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.http.Facade

class WelcomeVM : BaseVM() {

    private val refreshTokenLD = MutableLiveData<BusinessStatus>()

    fun refreshTokenLD(): LiveData<BusinessStatus> {
        return this.refreshTokenLD
    }

    fun refreshToken() {
        // The logged-out branch posts an error directly, so the splash routes to the landing
        // screen.
        if (UserManager.isLogin()) {
            val map = HashMap<String, String>()
            // A missing refresh token is sent as an empty string rather than omitted.
            map["refresh_token"] = UserManager.refreshToken() ?: ""

            val call = Facade.service().accountsRefreshTokens(map)
            run2BR(call, { business, msg, data ->
                refreshTokenLD.postValue(BusinessStatus(business, msg, data))
            }, { it: AccountsLogin? ->
                if (it != null && !it.refresh_token.isNullOrEmpty() && !it.access_token.isNullOrEmpty() && !it.user_key.isNullOrEmpty()) {
                    // User info is saved only when refresh_token, access_token and user_key are
                    // all non-empty; a partial response stores nothing and posts an error.
                    UserManager.saveUserInfo(it)
                    refreshTokenLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, "", it))
                } else {
                    refreshTokenLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_ERROR))
                }
            })
        } else {
            refreshTokenLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_ERROR))
        }

    }

}
