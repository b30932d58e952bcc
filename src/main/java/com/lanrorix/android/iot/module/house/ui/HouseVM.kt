/*
 * Backs the house screens: it parses a bundled address JSON into a province list and a matching
 * per-province city list for a two-level picker, and sends house fetch, delete, add and edit
 * requests through Facade.service(). Each request reports to its own LiveData, which the view
 * observes through the read-only accessor functions at the end. Successful delete, add and edit
 * also post EBUpdateHouses on the default EventBus, so any subscriber holding a house list can
 * reload it.
 */
package com.lanrorix.android.iot.module.house.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.reflect.TypeToken
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.eventbus.EBUpdateHouses
import com.lanrorix.android.iot.http.Facade

import org.greenrobot.eventbus.EventBus

class HouseVM : BaseVM() {

    /**
     * One node of the address tree; districts holds the next level down and is nullable, which
     * cities handles for nodes that have none.
     */
    class Address(
        val citycode: Any?,
        val adcode: String?,
        val name: String?,
        val center: String?,
        val level: String?,
        val districts: ArrayList<Address>?
    ) : IPickerViewData {

        override fun getPickerViewText(): String {
            // A null name shows as an empty entry in the picker rather than failing.
            return name ?: ""
        }

    }

    private val params = HashMap<String, Any>()

    fun setParams(params: HashMap<String, String>) {
        this.params.clear()
        this.params.putAll(params)
    }

    /**
     * Parsed once, on first access, on whichever thread touches it; reading cities also triggers
     * this parse.
     */
    val provinces by lazy {
        GsonUtils.fromJson<ArrayList<Address>>(
            ResourceUtils.readAssets2String("houses/address.json"),
            object : TypeToken<ArrayList<Address>>() {}.type
        )
    }

    // A province without districts is listed as its own single city
    val cities by lazy {
        // Index i of the result holds the cities of provinces[i], which keeps the two picker
        // columns aligned; for example, province A with districts [a1, a2] and province B with
        // none give [[a1, a2], [B]].
        provinces.fold(ArrayList<ArrayList<Address>>()) { container, province ->
            container.add(if (province.districts == null) arrayListOf(province) else province.districts)
            container
        }
    }

    private val houseLD: MutableLiveData<BusinessStatus> = MutableLiveData()
    private val deleteHouseLD: MutableLiveData<BusinessStatus> = MutableLiveData()
    private val addHouseLD: MutableLiveData<BusinessStatus> = MutableLiveData()
    private val editHouseLD: MutableLiveData<BusinessStatus> = MutableLiveData()

    fun loadData(house_key: String = "") {
        run2BR(Facade.service().endusersHouse(house_key),
            { code, msg, data -> houseLD.postValue(BusinessStatus(code, msg, data)) }) { houses ->
            houseLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, "", houses))
        }
    }

    fun delete(house_key: String = "") {
        run2BR(Facade.service().endusersHouseDelete(house_key),
            { code, msg, data -> deleteHouseLD.postValue(BusinessStatus(code, msg, data)) }) { it: Void? ->
            EventBus.getDefault().post(EBUpdateHouses())
            // The delete call yields no body, so the loaded status carries null data.
            deleteHouseLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, "", it))
        }
    }

    fun save(
        name: String,
        province: String? = null,
        province_code: String? = null,
        city: String? = null,
        city_code: String? = null
    ) {
        // This local map shadows the params field, and optional values are added only when
        // non-null, so save("Home", city = "X") sends just name and city.
        val params = HashMap<String, String>()
        params["name"] = name
        province?.run { params["province"] = province }
        province_code?.run { params["province_code"] = province_code }
        city?.run { params["city"] = city }
        city_code?.run { params["city_code"] = city_code }
        run2BR(Facade.service().endusersHouseAdd(params),
            { code, msg, data -> addHouseLD.postValue(BusinessStatus(code, msg, data)) }) {
            EventBus.getDefault().post(EBUpdateHouses())
            addHouseLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, "", it))
        }
    }

    fun edit(
        house_key: String,
        name: String,
        province: String? = null,
        province_code: String? = null,
        city: String? = null,
        city_code: String? = null
    ) {
        // Built the same way as in save; house_key is passed to endusersHouseEdit separately, not
        // inside the map.
        val params = HashMap<String, String>()
        params["name"] = name
        province?.run { params["province"] = province }
        province_code?.run { params["province_code"] = province_code }
        city?.run { params["city"] = city }
        city_code?.run { params["city_code"] = city_code }
        run2BR(Facade.service().endusersHouseEdit(house_key, params),
            { code, msg, data -> editHouseLD.postValue(BusinessStatus(code, msg, data)) }) { it: Void? ->
            EventBus.getDefault().post(EBUpdateHouses())
            editHouseLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, "", it))
        }
    }

    fun houseLD(): LiveData<BusinessStatus> = houseLD

    fun deleteHouseLD(): LiveData<BusinessStatus> = deleteHouseLD

    fun addHouseLD(): LiveData<BusinessStatus> = addHouseLD

    fun editHouseLD(): LiveData<BusinessStatus> = editHouseLD

}
