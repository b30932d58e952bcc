/*
 * Holds the home screen's state: the house list, master devices grouped by house key, shunts
 * grouped by device key, the selected house, unread message counts and the latest share message.
 * pull() fetches houses, bound devices and bound shunts in parallel, rebuilds the two maps and
 * caches each shunt's snapshot, config and crontab and each device's online flag in DeviceUtils.
 * It then drops houses that have no devices, resolves the selected house and posts a loaded or
 * error status. EventBus events trigger a full pull, a re-render or a share and message reload.
 * mainDevices and childDevices only return useful data after a pull has succeeded.
 */
package com.lanrorix.android.iot.module.device.ui

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.lanrorix.android.iot.bean.DeviceShareMsg
import com.lanrorix.android.iot.bean.DevicesShunts
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.bean.MainDeviceDetail
import com.lanrorix.android.iot.bean.MessageCount
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BaseResponse
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.extension.rxCompose
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.eventbus.EBDeviceShare
import com.lanrorix.android.iot.eventbus.EBUpdateDeviceCount
import com.lanrorix.android.iot.eventbus.EBUpdateDeviceInfo
import com.lanrorix.android.iot.eventbus.EBUpdateShuntInfo
import com.lanrorix.android.iot.http.Facade
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import io.reactivex.subscribers.ResourceSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//主页
class MainVM : BaseVM() {
    //底部未读消息数据
    private val messageCountData = MutableLiveData<List<MessageCount>>()

    //房屋列表
    val houses = arrayListOf<EndusersHouses>()

    //每个房屋绑定的主控设备，key:house_key
    private val houseDevicesMap = hashMapOf<String, ArrayList<MainDeviceDetail>>()

    /**
     * 每个主控设备下绑定的子设备
     * @param key 主控设备key
     * @param value 子设备列表
     */
    private val deviceShuntsMap = hashMapOf<String, ArrayList<DevicesShunts>>()

    //所有数据加载完成
    private val pullLoadedLDData = MutableLiveData<BusinessStatus>()

    //当前房屋数据
    private val currentHouseData = MutableLiveData<EndusersHouses>()

    init {
        // The @Subscribe handlers below only receive events because this instance is registered
        // here.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onUpdateDeviceCount(event: EBUpdateDeviceCount) {
        pull()
    }

    /**
     * Re-posts the status already held, so observers of pullLoadedLD re-read the cached maps
     * without any network request.
     */
    @Subscribe
    fun onUpdateDeviceInfo(event: EBUpdateDeviceInfo) {
        //强制刷新一下设备信息
        pullLoadedLDData.postValue(pullLoadedLDData.value)
    }

    @Subscribe
    fun onUpdateShuntInfo(event: EBUpdateShuntInfo) {
        pull()
    }

    @Subscribe
    fun onDeviceShareUpdate(event: EBDeviceShare) {
        //重新获取分享消息
        loadDeviceShares()
        //重新获取未读消息
        loadMessage()
    }

    //处理当前房屋
    private fun revertHouse(curr: EndusersHouses?, houses: ArrayList<EndusersHouses>?): EndusersHouses? {
        // A null curr falls back to the saved house key; a non-null curr with a null key becomes
        // "". An empty list returns null without saving anything.
        val currentHouse = if (curr == null) CommonUtils.getCurrentHouse() else curr.house_key ?: ""
        if (houses.isNullOrEmpty()) {
            return null
        }
        var tagHouseKey = if (currentHouse.isNullOrEmpty()) {
            houses.first().house_key
        } else {
            currentHouse
        } ?: ""
        //优先选中已选中的，否则默认选中第一个
        val house = houses.lastOrNull { TextUtils.equals(tagHouseKey, it.house_key) } ?: houses.firstOrNull()
        CommonUtils.saveCurrentHouse(house?.house_key)
        return house
    }

    //加载所有设备
    fun pull() {
        //重新获取分享消息
        loadDeviceShares()
        //重新获取未读消息
        loadMessage()

        UserManager.invalidateProfile()

        // zip emits once, after all three requests have each emitted. The combiner rewrites the
        // shared fields as it runs, so the maps and list are only consistent once it returns.
        Flowable.zip(
            Facade.service().endusersHouses(),
            Facade.service().endusersBoundDevices(),
            Facade.service().endusersBoundShunts(),
            Function3<BaseResponse<ArrayList<EndusersHouses>>, BaseResponse<ArrayList<MainDeviceDetail>>, BaseResponse<ArrayList<DevicesShunts>>, Map<String, Any>> { housesResp, devicesResp, shuntsResp ->
                val map = hashMapOf<String, Any>()
                if (housesResp.isOk()) {
                    map["houses"] = housesResp.data ?: arrayListOf<EndusersHouses>()
                }
                //房屋数据总是替换
                houses.clear()
                // The list is replaced even when the houses response is not ok, so a failed
                // response with null data leaves it empty.
                houses.addAll(housesResp.data ?: arrayListOf())
                CommonUtils.saveHouses(houses)

                houseDevicesMap.clear()
                if (devicesResp.isOk()) {
                    devicesResp.data?.forEach {
                        var devices = houseDevicesMap[it.house_key]
                        DeviceUtils.putOnline(it.device_key ?: "", it.is_online ?: false)
                        if (devices == null) {
                            devices = arrayListOf()
                            houseDevicesMap[it.house_key ?: ""] = devices
                        }
                        devices.add(it)
                    }
                }
                deviceShuntsMap.clear()
                if (shuntsResp.isOk()) {
                    // Numeric sort on shunt_num, with values that don't parse as numbers placed
                    // first as -1. Example: "10", "2", "x" becomes x, 2, 10.
                    shuntsResp.data?.let { list ->
                        if (list.size > 1) list.sortBy { it.shunt_num?.toIntOrNull() ?: -1 }
                    }
                    // device_key and house_key are overwritten from the nested device before
                    // grouping, so grouping depends on device, not on the shunt's own fields.
                    shuntsResp.data?.forEach { shunt ->
                        shunt.device_key = shunt.device?.device_key
                        shunt.house_key = shunt.device?.house_key

                        var list = deviceShuntsMap[shunt.device_key]
                        if (list == null) {
                            list = arrayListOf()
                            deviceShuntsMap[shunt.device_key
                                    ?: ""] = list
                        }
                        //保存子设备快照
                        DeviceUtils.putSnapshot(
                                shunt.device_key, shunt.shunt_num, shunt.snapshot
                                ?: hashMapOf())
                        // Each shunt's config and crontab are cached like its snapshot, with null
                        // replaced by an empty map so stale cached values are overwritten.
                        DeviceUtils.putConfig(
                                shunt.device_key, shunt.shunt_num, shunt.config
                                ?: hashMapOf())
                        DeviceUtils.putCrontab(
                                shunt.device_key, shunt.shunt_num, shunt.crontab
                                ?: hashMapOf())
                        list.add(shunt)
                    }
                    map["shunts"] = shuntsResp.data ?: arrayListOf<DevicesShunts>()
                }
                //主控设备不存在的房屋需要去除
                val iterator = houses.iterator()
                // Houses with a key but no master devices are removed; houses with a null key are
                // kept. saveHouses ran earlier, so the saved list still includes the removed
                // houses. Example: houses A and B with devices only under A leaves [A].
                while (iterator.hasNext()) {
                    val house = iterator.next()
                    if (house.house_key != null && houseDevicesMap[house.house_key] == null) {
                        iterator.remove()
                    }
                }
                return@Function3 map
            }).rxCompose(this).subscribe(object : ResourceSubscriber<Map<String, Any>>() {
            override fun onComplete() {
            }

            override fun onNext(map: Map<String, Any>?) {
                dismissLoading()
                // The selected house is taken from the previous selection and checked against the
                // filtered list. It is set synchronously, so its observers fire before those of
                // the status posted next.
                currentHouseData.value = revertHouse(currentHouse(), houses)
                pullLoadedLDData.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, ""))
            }

            override fun onError(e: Throwable?) {
                dismissLoading()
                pullLoadedLDData.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_ERROR, e?.message ?: "", null))
                LogUtils.e("MainVM", e)
            }
        })
    }

    /////////////////////////////////////////我是分割线///////////////////////////////////////
    //设备分享消息
    val shareDeviceMsg = MutableLiveData<DeviceShareMsg>()

    fun loadDeviceShares() {
        // The three-argument callback posts null, clearing any earlier share message; the other
        // callback posts the returned message.
        run2BR(Facade.service().shareDeviceLastMessage(), { _, _, _ ->
            shareDeviceMsg.postValue(null)
        }, { it: DeviceShareMsg? ->
            shareDeviceMsg.postValue(it)
        })
    }

    /////////////////////////////////////////我是分割线///////////////////////////////////////
    private fun loadMessage() {
        // The three-argument callback is empty, so the counts keep their last value.
        run2BR(Facade.service().messagesNewAmount(), { _, _, _ ->
        }, {
            messageCountData.postValue(it)
        })
    }

    //获取主控设备
    fun mainDevices(houseKey: String): ArrayList<MainDeviceDetail> {
        // A missing key yields a fresh list that isn't stored, so changes to it are lost. A found
        // list is the map's own instance and is cleared on the next pull.
        return houseDevicesMap[houseKey] ?: arrayListOf()
    }


    //获取子设备
    fun childDevices(device_key: String): ArrayList<DevicesShunts> {
        // Shunts filed under "" at grouping can never be returned, because an empty key
        // short-circuits here.
        if (device_key.isEmpty()) return arrayListOf()
        return deviceShuntsMap[device_key] ?: arrayListOf()
    }

    fun pullLoadedLD(): LiveData<BusinessStatus> = pullLoadedLDData

    fun currentHouseLD(): LiveData<EndusersHouses> = currentHouseData

    fun currentHouse(): EndusersHouses? = currentHouseData.value

    fun currentHouse(house: EndusersHouses?) {
        // Persists the key before setting the value, so revertHouse on the next pull can find this
        // house when curr is null.
        CommonUtils.saveCurrentHouse(house?.house_key)
        currentHouseData.value = house
    }

    fun messageCountLD(): LiveData<List<MessageCount>> = messageCountData
}
