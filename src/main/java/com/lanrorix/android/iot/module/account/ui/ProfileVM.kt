/*
 * Sends profile field changes to the server through Facade.service().updateProfile and reports
 * each outcome as a BusinessStatus on one LiveData, which ProfileActivity observes.
 */
package com.lanrorix.android.iot.module.account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.http.Facade

class ProfileVM : BaseVM() {

    private val updateProfileLD = MutableLiveData<BusinessStatus>();

    fun updateProfile(params: Map<String, String>) {
        // The first callback posts the code, msg and data; the second posts a status built only
        // from BUSINESSS_STATUS_LOADED.
        run2BR(Facade.service().updateProfile(params), { code, msg, data ->
            updateProfileLD.postValue(BusinessStatus(code, msg, data))
        }, { _: Void? ->
            updateProfileLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED))
        })
    }

    fun updateProfileLD(): LiveData<BusinessStatus> = updateProfileLD
}
