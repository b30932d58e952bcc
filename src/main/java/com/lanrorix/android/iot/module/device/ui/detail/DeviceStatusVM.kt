/*
 * Builds the rows of the device status list and keeps the latest snapshot values, keyed by
 * command. The arguments must be set before the lazy datas and dataValue fields are first read,
 * because both use them. pull asks the server for shunt details, stores any non-empty config and
 * snapshot through DeviceUtils, and sends an MQTT "subquery". It then publishes the rows from
 * local data right away. updateDeviceInfo receives EBUpdateDeviceInfo events and reloads the
 * snapshot for the matching device_key, replacing the values shown.
 */
package com.lanrorix.android.iot.module.device.ui.detail

import android.text.TextUtils

import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.extension.run2BR
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.eventbus.EBUpdateDeviceInfo
import com.lanrorix.android.iot.http.Facade
import com.lanrorix.android.iot.mqtt.MQTT
import com.yunh.anxin.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("UNCHECKED_CAST")
class DeviceStatusVM : QuickPullLoadVM() {

    // Titles that replace the default ones for device types "4" and "5"
    private val titles = mapOf(
            "K0001094B" to "线电压Uab",
            "K0001094C" to "线电压Ubc",
            "K0001094D" to "线电压Uca",
            "K0001094F" to "线电流Iab",
            "K00010950" to "线电流Ibc",
            "K00010951" to "线电流Ica"
    )

    companion object {
        // These view types are the keys of layoutMap. The head type maps to the rounded head
        // layout and the item type maps to the status row layout.
        const val VIEW_TYPE_DEVICE_STATUS_ITEM = 0x41
        const val VIEW_TYPE_DEVICE_STATUS_HEAD = 0x42
    }

    /**
     * Built only once, on first read, from the device_type argument. A null item list leaves it
     * empty, so pull then returns only the head row.
     */
    private val datas: ArrayList<HashMap<String, String>> by lazy {
        arrayListOf<HashMap<String, String>>().apply {
            CommonUtils.getDeviceStatusItems(arguments()["device_type"])?.forEach {
                val map = CommonUtils.getDeviceItem(it).apply {
                    // The command key is stored in each row so the fragment can look up its value
                    // with getValue.
                    this["command"] = it
                    // For device types "4" and "5", only the six keys in titles get a new title.
                    // All other keys keep the title from getDeviceItem.
                    if (TextUtils.equals(arguments()["device_type"], "4") || TextUtils.equals(arguments()["device_type"], "5")) {
                        titles[it]?.also { title ->
                            this["title"] = title
                        }
                    }
                }
                this.add(map)
            }
        }
    }

    private val layoutMap: Map<Int, Int> = mapOf(
            Pair(VIEW_TYPE_DEVICE_STATUS_ITEM, R.layout.item_device_status_layout),
            Pair(VIEW_TYPE_DEVICE_STATUS_HEAD, R.layout.item_device_radius_head_layout)
    )

    /**
     * Seeded from the cached snapshot at first read. After that, only updateDeviceInfo changes it.
     */
    private val dataValue: HashMap<String, String> by lazy {
        hashMapOf<String, String>().apply {
            this.putAll(DeviceUtils.getSnapshot(arguments()["device_key"], arguments()["device_shunt_num"]))
        }
    }

    override fun getLayoutMap(): Map<Int, Int> = layoutMap

    override fun pull(function: () -> Unit) {
        val deviceKey = arguments()["device_key"]
        val shuntKey = arguments()["shunt_key"]
        val shuntNum = arguments()["device_shunt_num"]

        // The server request and the MQTT command are sent only when both keys are present. The
        // local list below is published in either case.
        if (deviceKey != null && shuntKey != null) {
            Facade.service()
                    .shuntDetail(deviceKey, shuntKey)
                    .run2BR(this, { _, _, _ -> }, {
                        it?.also { shunt ->
                            EventBus.getDefault().post(EBUpdateDeviceInfo(deviceKey))

                            shunt.config?.apply {
                                // An empty config or snapshot is not stored, so a previously
                                // cached one is kept. A missing shunt number is stored under "".
                                if (this.isNotEmpty()) {
                                    DeviceUtils.putConfig(deviceKey, shuntNum ?: "", shunt.config)
                                }
                            }

                            shunt.snapshot?.apply {
                                if (!this.isEmpty()) {
                                    DeviceUtils.putSnapshot(deviceKey, shuntNum ?: "", shunt.snapshot)
                                }
                            }
                        }
                    })

            // The shunt number is parsed as an integer and falls back to 1, so "3" sends 3 while
            // null or "abc" sends 1.
            MQTT.sendCommand(deviceKey, "subquery", mapOf("K00010902" to (shuntNum?.toIntOrNull() ?: 1)))
        }

        val list = arrayListOf<MultiItemEntity>()
        // The head row is always at position 0. With six commands, the list holds seven rows and
        // reports a size of 7.
        list.add(MultiItemEntity(VIEW_TYPE_DEVICE_STATUS_HEAD, Any()))

        datas.forEach {
            list.add(MultiItemEntity(VIEW_TYPE_DEVICE_STATUS_ITEM, it))
        }


        success(PullLoadBO(list.size, list, null), Any(), false)
    }

    override fun load(after: String, function: () -> Unit) {

    }

    /**
     * Unknown keys give "", so the row shows whatever getDeviceItemShowValue makes of an empty
     * value.
     */
    fun getValue(key: String): String {
        return dataValue[key] ?: ""
    }

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun updateDeviceInfo(info: EBUpdateDeviceInfo) {
        // Events for other devices are ignored.
        if (!TextUtils.equals(info.device_key, arguments()["device_key"])) {
            return
        }
        val map = DeviceUtils.getSnapshot(info.device_key, arguments()["device_shunt_num"])
        // A null or empty snapshot keeps the current values and skips the refresh.
        if (map != null && !map.isEmpty()) {
            dataValue.apply {
                // Clearing first makes sure that commands absent from the new snapshot lose their
                // old values.
                this.clear()
                this.putAll(map)
            }
            notifyDataSetChanged()
        }
    }
}
