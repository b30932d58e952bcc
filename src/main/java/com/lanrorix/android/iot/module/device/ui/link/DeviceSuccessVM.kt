/*
 * Runs the server calls for the post-link screen: binding a device to a house and loading the
 * house list. Each call reports through its own LiveData as BusinessStatus values. Both calls use
 * run2BR with two callbacks. The first callback forwards code, message and data unchanged, and the
 * second posts a LOADED status.
 */
package com.lanrorix.android.iot.module.device.ui.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.eventbus.EBUpdateHouses
import com.lanrorix.android.iot.http.Facade
import org.greenrobot.eventbus.EventBus

class DeviceSuccessVM : BaseVM() {
    private val updateLD = MutableLiveData<BusinessStatus>()

    private val houseLD = MutableLiveData<BusinessStatus>()

    fun updateLD(): LiveData<BusinessStatus> {
        return updateLD
    }

    fun houseLD(): LiveData<BusinessStatus> {
        return houseLD
    }

    fun updateDeviceHouse(houseKey: String, deviceKey: String) {
        // postValue lets either callback run off the main thread. In the second callback, the
        // houses event is posted before updateLD receives LOADED.
        run2BR(Facade.service().updateHouseDevice(houseKey, deviceKey, HashMap<String, String>()), { code, message, data ->
            updateLD.postValue(BusinessStatus(code, message, data))
        }, { _: Void? ->
            EventBus.getDefault().post(EBUpdateHouses())
            updateLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, null, null))
        })
    }

    fun loadHouses() {
        run2BR(Facade.service().endusersHouses(), { code, message, data ->
            houseLD.postValue(BusinessStatus(code, message, data))
        }, { list: ArrayList<EndusersHouses>? ->
            houseLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, null, list?.firstOrNull()))
        })
    }
}
