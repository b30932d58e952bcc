/*
 * Backs the bound-device list, shown as a two-column grid where every item is one column wide.
 * pull fetches the user's bound devices and wraps each in a MultiItemEntity of the single view
 * type. load does nothing, so the list changes only through pulls. unbindDevice, editAlias and
 * updateDeviceHouse each call the service and report the outcome through their own LiveData. On
 * success they re-pull the list and then post the loaded status.
 */
package com.lanrorix.android.iot.module.device.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.eventbus.EBUpdateDeviceCount
import com.lanrorix.android.iot.eventbus.EBUpdateHouses
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R

import org.greenrobot.eventbus.EventBus

class DevicesVM : QuickPullLoadVM() {

    private val _unbindDeviceLD = MutableLiveData<BusinessStatus>()
    private val _editAliasLD = MutableLiveData<BusinessStatus>()
    private val _updateLD = MutableLiveData<BusinessStatus>()

    companion object {
        const val VIEW_TYPE_DEVICE_ITEM = 0x41
    }

    override fun getSpanCount(): Int = 2

    override fun getSpanSizeByItemType(spanCount: Int, itemType: Int): Int {
        return 1
    }

    override fun getLayoutMap(): Map<Int, Int> = mapOf(
        VIEW_TYPE_DEVICE_ITEM to R.layout.item_device_layout
    )

    override fun load(after: String, function: () -> Unit) {
    }

    override fun pull(function: () -> Unit) {
        // The whole response becomes one page, with its size passed as the item count.
        run2BR(Facade.service().endusersBoundDevices(), false) { data ->
            val items = data.map {
                MultiItemEntity(VIEW_TYPE_DEVICE_ITEM, it)
            }
            PullLoadBO(items.size, items, null)
        }
    }

    /**
     * Only this action shows a loading indicator, and on success it posts EBUpdateDeviceCount on
     * the EventBus before re-pulling.
     */
    fun unbindDevice(device_key: String) {
        showLoading()
        // The three-argument callback forwards code, message and data to the LiveData unchanged;
        // the Void callback runs the success steps.
        run2BR(
            Facade.service().endusersUnbindDevice(device_key),
            { code, msg, data ->
                _unbindDeviceLD.postValue(BusinessStatus(code, msg, data))
            },
            { _: Void? ->
                EventBus.getDefault().post(EBUpdateDeviceCount())
                pullWith(true)
                _unbindDeviceLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED))
            }
        )
    }

    fun editAlias(device_key: String, shunt_alias: String) {
        run2BR(
            Facade.service().editMainAlias(device_key, shunt_alias),
            { code, msg, data ->
                _editAliasLD.postValue(BusinessStatus(code, msg, data))
            },
            { _: Void? ->
                pullWith(true)
                _editAliasLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED))
            }
        )
    }

    /**
     * Passes an empty map as the third service argument, and on success posts EBUpdateHouses after
     * starting the re-pull.
     */
    fun updateDeviceHouse(houseKey: String, deviceKey: String) {
        run2BR(
            Facade.service().updateHouseDevice(houseKey, deviceKey, HashMap()),
            { code, msg, data ->
                _updateLD.postValue(BusinessStatus(code, msg, data))
            },
            { _: Void? ->
                pullWith(true)
                EventBus.getDefault().post(EBUpdateHouses())
                _updateLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, null, null))
            }
        )
    }

    /**
     * Read-only views of the three status streams, so observers cannot post to them.
     */
    fun editAliasLD(): LiveData<BusinessStatus> = _editAliasLD
    fun unbindDeviceLD(): LiveData<BusinessStatus> = _unbindDeviceLD
    fun updateLD(): LiveData<BusinessStatus> = _updateLD
}
