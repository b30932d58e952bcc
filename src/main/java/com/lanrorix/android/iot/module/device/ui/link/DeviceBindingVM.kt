/*
 * Asks the backend for the binding result of a bind code through run2BR and publishes the outcome
 * as a BusinessStatus on a LiveData. Error codes pass straight through, while a returned result is
 * marked as loaded.
 */
package com.lanrorix.android.iot.module.device.ui.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.bean.DeviceBindingResult
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.http.Facade

class DeviceBindingVM: BaseVM() {

    /**
     * Only this class writes to it; observers get the read-only view from queryBindingLD().
     * postValue lets the callbacks run off the main thread.
     */
    private val queryBindingLD = MutableLiveData<BusinessStatus>()

    fun queryBindingResult(bindCode: String) {
        run2BR(
              Facade.service().endusersBindResult(bindCode),
              { errCode: Int, errMsg: String?, data: Any? ->
                  queryBindingLD.postValue(BusinessStatus(errCode, errMsg, data))
              }, { result: DeviceBindingResult? ->
                  queryBindingLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, "", result))
              })
    }

    fun queryBindingLD(): LiveData<BusinessStatus> = queryBindingLD
}
