/*
 * Shows the selectable settings for one device command and tracks which value is current, read
 * from the device's cached snapshot. When both device_key and shunt_key are present, pull requests
 * the shunt detail. On success it posts an update event, caches any non-empty config and snapshot
 * under the device key and device_shunt_num, and rereads the current value. Apart from that
 * response, pull builds the item list from the command, sets current from whatever snapshot is
 * already cached, and reports the list as one page. The subscriber rereads current and refreshes
 * the list when an event names this device.
 */
package com.lanrorix.android.iot.module.device.ui.setting

import android.text.TextUtils
import com.lanrorix.android.iot.bean.DevicesShunts
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.extension.run2BR
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.eventbus.EBUpdateDeviceInfo
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DeviceSupportSWVM : QuickPullLoadVM() {

    init {
        // Registers in init so updateDeviceInfo receives EBUpdateDeviceInfo posts, including the
        // one pull sends.
        EventBus.getDefault().register(this)
    }

    companion object {
        const val VIEW_TYPE_DEVICE_MANAGER = 0x41
    }

    private val layoutMap = mapOf(
        VIEW_TYPE_DEVICE_MANAGER to R.layout.item_device_support_sw_layout
    )

    override fun getLayoutMap(): Map<Int, Int> {
        return layoutMap
    }

    /**
     * Numeric value of the command's snapshot entry, falling back to 0 when the entry is missing
     * or not a number.
     */
    var current = 0

    @Subscribe
    fun updateDeviceInfo(info: EBUpdateDeviceInfo) {
        // Ignores events for other devices; TextUtils.equals also counts two nulls as equal.
        if (!TextUtils.equals(info.device_key, arguments()["device_key"])) {
            return
        }
        val configKey = arguments()["device_shunt_num"] ?: ""
        val command = arguments()["command"] ?: ""
        val snapshot = DeviceUtils.getSnapshot(arguments()["device_key"], configKey)
        // For example, "2" gives 2, while "on" or a missing key gives 0.
        current = snapshot.get(command)
            ?.toIntOrNull() ?: 0
        notifyDataSetChanged()
    }

    override fun pull(function: () -> Unit) {
        val device_key: String? = arguments()["device_key"]
        val shunt_key: String? = arguments()["shunt_key"]

        // Without both keys no request is sent, but the list below is still built.
        if (device_key != null && shunt_key != null) {
            Facade.service()
                .shuntDetail(device_key, shunt_key)
                .run2BR(
                    this, errorFunc = { code, msg, data ->

                    },
                    successFunc = { bo: DevicesShunts? ->
                        if (bo != null) {
                            EventBus.getDefault().post(EBUpdateDeviceInfo(device_key))
                            // Null or empty config and snapshot are not stored, so any earlier
                            // cached values remain.
                            if (bo.config?.isNotEmpty() == true) {
                                DeviceUtils.putConfig(
                                    device_key, arguments()["device_shunt_num"] ?: "",
                                    bo.config
                                )
                            }
                            if (bo.snapshot?.isNotEmpty() == true) {
                                DeviceUtils.putSnapshot(
                                    device_key, arguments()["device_shunt_num"] ?: "",
                                    bo.snapshot
                                )
                            }
                            // Rereads current from the snapshot just stored under the same device
                            // and shunt number.
                            val configKey = arguments()["device_shunt_num"] ?: ""
                            val command = arguments()["command"] ?: ""
                            val snapshot = DeviceUtils.getSnapshot(device_key, configKey)
                            current = snapshot.get(command)
                                ?.toIntOrNull() ?: 0
                        }
                    }
                )
        }

        val list = ArrayList<MultiItemEntity>()
        val supportSwitchItems =
            CommonUtils.getDeviceSettingItems(arguments()["command"])
        // A null item list yields an empty page of size 0.
        if (supportSwitchItems != null) {
            for (item in supportSwitchItems) {
                list.add(
                    MultiItemEntity(
                        VIEW_TYPE_DEVICE_MANAGER, CommonUtils.getDeviceItem(item)
                    )
                )
            }
        }
        val configKey = arguments()["device_shunt_num"] ?: ""
        val command = arguments()["command"] ?: ""
        val snapshot = DeviceUtils.getSnapshot(device_key, configKey)
        current = snapshot.get(command)
            ?.toIntOrNull() ?: 0
        // Reports the total as list.size with a null cursor, so no later page is expected; load
        // does nothing.
        success(PullLoadBO(list.size, list, null), Any(), false)
    }

    override fun load(after: String, function: () -> Unit) {
    }
}
