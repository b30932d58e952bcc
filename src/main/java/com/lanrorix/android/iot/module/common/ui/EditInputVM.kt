/*
 * Runs the house and alias requests for EditInputActivity and reports each outcome through its own
 * LiveData. Each request method builds its arguments and hands the Facade.service() call to run2BR
 * with two callbacks, and both callbacks post a BusinessStatus to the same stream. The first
 * passes on the code, message and data it receives; the second posts BUSINESSS_STATUS_LOADED with
 * the response. The streams are private MutableLiveData exposed read-only through the accessor
 * methods, so only this class writes them.
 */
package com.lanrorix.android.iot.module.common.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.eventbus.EBUpdateHouses
import com.lanrorix.android.iot.http.Facade
import org.greenrobot.eventbus.EventBus

class EditInputVM : BaseVM() {

    /**
     * postValue is used throughout, so the callbacks may run on any thread; values are delivered
     * on the main thread, and if two are posted before delivery, observers see only the latest.
     */
    private val addHouseLD = MutableLiveData<BusinessStatus>()
    private val editHouseLD = MutableLiveData<BusinessStatus>()
    private val editDeviceAliasLD = MutableLiveData<BusinessStatus>()
    private val editShuntAliasLD = MutableLiveData<BusinessStatus>()

    fun save(
        name: String,
        province: String? = null,
        province_code: String? = null,
        city: String? = null,
        city_code: String? = null
    ) {
        // Only non-null optional fields are added, so the activity's save(content) sends just
        // {"name": content}; an empty string is still added because it is not null.
        val params = HashMap<String, String>()
        params["name"] = name
        if (null != province) {
            params["province"] = province
        }
        if (null != province_code) {
            params["province_code"] = province_code
        }
        if (null != city) {
            params["city"] = city
        }
        if (null != city_code) {
            params["city_code"] = city_code
        }
        // EBUpdateHouses is posted before the LiveData update, so EventBus subscribers hear of the
        // new house whether or not this screen is still observing.
        run2BR(Facade.service().endusersHouseAdd(params),
            { code, msg, data ->
                addHouseLD.postValue(BusinessStatus(code, msg, data))
            }, { response: EndusersHouses? ->
                EventBus.getDefault().post(EBUpdateHouses())
                addHouseLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, "", response))
            })
    }

    fun edit(
        house_key: String,
        name: String,
        province: String? = null,
        province_code: String? = null,
        city: String? = null,
        city_code: String? = null
    ) {
        val params = HashMap<String, String>()
        params["name"] = name
        if (null != province) {
            params["province"] = province
        }
        if (null != province_code) {
            params["province_code"] = province_code
        }
        if (null != city) {
            params["city"] = city
        }
        if (null != city_code) {
            params["city_code"] = city_code
        }
        // house_key goes to the endpoint separately from params, which follow the same null rules
        // as save; the response is Void?, so the posted status carries no data.
        run2BR(Facade.service().endusersHouseEdit(house_key, params),
            { code, msg, data ->
                editHouseLD.postValue(BusinessStatus(code, msg, data))
            }, { response: Void? ->
                EventBus.getDefault().post(EBUpdateHouses())
                editHouseLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, "", response))
            })
    }

    /**
     * 编辑设备别名
     */
    fun editDeviceAlias(device_key: String, alias: String) {
        // The success status is built from the code alone; the activity's failure branch guards a
        // null msg with an empty string.
        run2BR(Facade.service().editMainAlias(device_key, alias), { code, msg, data ->
            editDeviceAliasLD.postValue(BusinessStatus(code, msg, data))
        }, { _: Void? ->
            editDeviceAliasLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED))
        })
    }

    /**
     * 编辑分路别名
     */
    fun editShuntAlias(device_key: String, shuntKey: String, alias: String) {
        // Same pattern as editDeviceAlias, with the shunt key passed alongside the device key and
        // the new alias.
        run2BR(Facade.service().editShuntAlias(device_key, shuntKey, alias), { code, msg, data ->
            editShuntAliasLD.postValue(BusinessStatus(code, msg, data))
        }, { _: Void? ->
            editShuntAliasLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED))
        })
    }

    fun editDeviceAliasLD(): LiveData<BusinessStatus> {
        return editDeviceAliasLD
    }

    fun editShuntAliasLD(): LiveData<BusinessStatus> {
        return editShuntAliasLD
    }

    fun addHouseLD(): LiveData<BusinessStatus> {
        return addHouseLD
    }

    fun editHouseLD(): LiveData<BusinessStatus> {
        return editHouseLD
    }
}
