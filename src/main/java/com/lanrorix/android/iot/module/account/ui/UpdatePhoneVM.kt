/*
 * Sends the phone-change and SMS-code requests through Facade.service() and reports each outcome
 * as a BusinessStatus on its own LiveData, which UpdatePhoneActivity observes. Results use
 * postValue, so the callbacks may run on any thread.
 */
package com.lanrorix.android.iot.module.account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.http.Facade

class UpdatePhoneVM : BaseVM() {

    private val loadSMSLD = MutableLiveData<BusinessStatus>()
    private val updatePhoneLD = MutableLiveData<BusinessStatus>()

    /**
     * The lambda given code, msg and tag posts them unchanged; the one given Void? posts LOADED
     * with no message. Area defaults to 86 in both requests.
     */
    fun updatePhone(phone: String, pin: String, area: String = "86") {
        run2BR(Facade.service().updatePhone(mapOf(
            "area" to area,
            "new_phone" to phone,
            "pin" to pin)), { code, msg, tag ->
            updatePhoneLD.postValue(BusinessStatus(code, msg, tag))
        }, { _: Void? ->
            updatePhoneLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED))
        })
    }

    fun loadSMS(phone: String, area: String = "86") {
        run2BR(Facade.service().updatePhoneSMS(mapOf(
            "new_phone" to phone,
            "area" to area)), { code, msg, tag ->
            loadSMSLD.postValue(BusinessStatus(code, msg, tag))
        }, { _: Void? ->
            loadSMSLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED))
        })
    }

    /**
     * Exposed read-only, so only this VM posts values.
     */
    fun loadSMSLD(): LiveData<BusinessStatus> = loadSMSLD

    fun updatePhoneLD(): LiveData<BusinessStatus> = updatePhoneLD

}
