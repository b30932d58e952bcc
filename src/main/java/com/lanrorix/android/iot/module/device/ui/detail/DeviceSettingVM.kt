/*
 * Supplies the rows and current values for the device settings list. A map from command code to
 * value is filled from a snapshot on first use, replaced from getConfig on every pull, and
 * replaced again on config events for this device. Each pull rebuilds the whole row list: a head
 * row, a name row, then one row per setting item of the device type. A shunt update event triggers
 * a fresh pull. The instance registers with EventBus as soon as it is constructed.
 */
package com.lanrorix.android.iot.module.device.ui.detail

import android.text.TextUtils

import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.eventbus.EBUpdateConfigDeviceInfo
import com.lanrorix.android.iot.eventbus.EBUpdateShuntInfo
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DeviceSettingVM : QuickPullLoadVM() {
    companion object {
        const val VIEW_TYPE_DEVICE_SETTING_HEAD = 70
        /**
         * The hex value 0x41 equals 65, so it differs from the head type, which is 70.
         */
        const val VIEW_TYPE_DEVICE_SETTING = 0x41;//65
    }


    /**
     * The snapshot is read on first access by pull, getValue or an event, so the arguments must
     * already be set by then.
     */
    private val dataValue by lazy {
        hashMapOf<String, String>().apply {
            putAll(
                DeviceUtils.getSnapshot(
                    arguments()["device_key"],
                    arguments()["device_shunt_num"]
                )
            )
        }
    }

    init {
        EventBus.getDefault().register(this)
    }

    private val layoutMap = mapOf(
        VIEW_TYPE_DEVICE_SETTING to R.layout.item_device_setting_layout,
        VIEW_TYPE_DEVICE_SETTING_HEAD to R.layout.item_device_radius_head_layout
    )

    override fun getLayoutMap(): Map<Int, Int> {
        return layoutMap
    }

    @Subscribe
    fun updateDeviceInfo(info: EBUpdateConfigDeviceInfo) {
        // Events for other devices are ignored.
        if (!TextUtils.equals(
                info.device_key,
                arguments()["device_key"]
            )
        ) return
        val newValue = DeviceUtils.getConfig(
            info.device_key,
            arguments()["device_shunt_num"]
        )
        // An empty or null config keeps the previous values and skips the refresh.
        if (newValue.isNullOrEmpty()) return
        dataValue.clear()
        dataValue.putAll(newValue)
        notifyDataSetChanged()
    }


    @Subscribe
    fun updateShunt(info: EBUpdateShuntInfo) {
        // A shunt change rebuilds all rows from scratch.
        pullWith(false)
    }

    /**
     * This is left empty because all rows arrive in one pull.
     */
    override fun load(after: String, function: () -> Unit) {

    }

    override fun pull(function: () -> Unit) {
        //获取配置数据
        val newValue = DeviceUtils.getConfig(
            arguments()["device_key"] ?: "",
            arguments()["device_shunt_num"]
        )
        // Unlike the event path, the values are replaced even when getConfig returns an empty map,
        // and the value rows then show blank text.
        dataValue.clear()
        dataValue.putAll(newValue)
        // The request runs alongside the row building below, so the name row first uses the old
        // device_name. When the reply arrives, the alias is written into arguments and the rows
        // re-bind. Errors are ignored.
        run2BR(
            Facade.service().shuntDetail(
                arguments()["device_key"] ?: "",
                arguments()["shunt_key"] ?: ""
            ), { _, _, _ ->

            }, {
                if (it != null) {
                    arguments()["device_name"] = it.shunt_alias ?: ""
                    notifyDataSetChanged()
                }
            }
        )
        val result = arrayListOf<MultiItemEntity>()
        val itemList = CommonUtils.getDeviceSettingItems(arguments()["device_type"])
        result.add(MultiItemEntity(VIEW_TYPE_DEVICE_SETTING_HEAD, Any()))
        result.add(
            MultiItemEntity(
                VIEW_TYPE_DEVICE_SETTING, mapOf(
                    "type" to "name",
                    "title" to "名称",
                    "value" to (arguments()["device_name"] ?: "")
                )
            )
        )
        if(itemList!=null){
            for (item in itemList) {
                // A command with no item definition still gets a row, holding only its command and
                // no title.
                val innerItem = (CommonUtils.getDeviceItem(item) ?: hashMapOf()).apply {
                    this["command"] = item
                    // The href is chosen by the row type, and any other type gets no href.
                    when (this["type"]) {
                        "time" -> {
                            this["href"] = "htbt://lanrorix.com?route=deviceTimes"
                        }
                        "input" -> {
                            this["href"] = "htbt://lanrorix.com?route=deviceSettingInput"
                        }
                        "more_switch" -> {
                            this["href"] = "htbt://lanrorix.com?route=devicSupportSwitch"
                        }
                    }
                }
                result.add(MultiItemEntity(VIEW_TYPE_DEVICE_SETTING, innerItem))
            }
        }
        success(
            PullLoadBO(result.size, result, null),
            Any(), false
        )

    }

    fun getDefaultValues(): HashMap<String, Int> {
        // A missing device type is passed on as an empty string.
        return CommonUtils.getDefaultValues(arguments()["device_type"] ?: "")
    }

    fun getValue(key: String): String {
        // An unknown command yields an empty string.
        return dataValue[key] ?: ""
    }


}
