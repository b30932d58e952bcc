/*
 * Shows a device's timers as a list and sends timer updates over MQTT. A pull, or any
 * EBUpdateCrontabInfo event for the same device_key, reads the crontab for the device and shunt
 * from DeviceUtils and builds one list row per qualifying timer slot, 1 to 4. setTimer rebuilds a
 * single slot's parameters from the same crontab and sends them with the "settimer" command. The
 * instance is registered with EventBus in init, so events can refresh the list at any time after
 * construction.
 */
package com.lanrorix.android.iot.module.device.ui.setting

import android.text.TextUtils
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.eventbus.EBUpdateCrontabInfo
import com.lanrorix.android.iot.mqtt.MQTT
import com.yunh.anxin.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 定时 列表
 */
class DeviceTimeVM : QuickPullLoadVM() {

    /**
     * Holds the crontab snapshot from the last accepted event. It is cleared before each refill,
     * so keys from an earlier read never linger.
     */
    private val data = HashMap<String, Any>()

    /**
     * The layout is picked by view type, so every row built below must use VIEW_TYPE_TIME.
     */
    override fun getLayoutMap(): Map<Int, Int> = mapOf(
        VIEW_TYPE_TIME to R.layout.item_device_time_layout
    )

    /**
     * 构造函数
     */
    init {
        // Registration happens in init, so onUpdateDeviceInfo can run for events posted anywhere
        // in the app while this instance exists.
        EventBus.getDefault().register(this)
    }

    /**
     * 加载
     */
    override fun load(after: String, function: () -> Unit) {}

    /**
     * 拉取
     */
    override fun pull(function: () -> Unit) {

        val device_key = arguments()["device_key"] ?: ""
        // A refresh reuses the event handler with this screen's own key, so the key check inside
        // always passes.
        onUpdateDeviceInfo(EBUpdateCrontabInfo(device_key))

    }

    /**
     * 设置定时器
     */
    fun setTimer(state: Int, number: Int) {

        val device_key = arguments()["device_key"] ?: ""
        val device_shunt_num = arguments()["device_shunt_num"] ?: ""
        // The crontab is read fresh for each call, so unchanged fields are sent with their current
        // stored values.
        val crontab = DeviceUtils.getCrontab(device_key, device_shunt_num)

        val params = HashMap<String, Any>()
        // A missing key stringifies to "null", which fails toIntOrNull and becomes 0. For number =
        // 2, the keys read are K00010C22, K00010C23 and K00010C24.
        params["K00010C${number}2"] = crontab["K00010C${number}2"].toString().toIntOrNull() ?: 0
        params["K00010C${number}3"] = crontab["K00010C${number}3"] ?: ""
        params["K00010C${number}4"] = crontab["K00010C${number}4"].toString().toIntOrNull() ?: 0
        // Only the state field takes the caller's value. The slot's other fields are copied from
        // the stored crontab.
        params["K00010C${number}1"] = state
        // The shunt number is sent as an Int, or 0 when it is absent or not numeric.
        params["K00010C02"] =
            (arguments()["device_shunt_num"]?.toIntOrNull() ?: 0)

        MQTT.sendCommand(device_key, "settimer", params)

    }

    /**
     * 更新设备信息
     */
    @Subscribe
    fun onUpdateDeviceInfo(event: EBUpdateCrontabInfo) {

        val device_key = arguments()["device_key"] ?: ""
        // Events for other devices are ignored, because every instance receives every posted
        // event.
        if (TextUtils.equals(event.device_key, device_key).not()) {
            return
        }

        // Nothing is rebuilt when the shunt number is missing or not numeric. Parsing and
        // reformatting it turns "01" into "1" before the lookup.
        arguments()["device_shunt_num"]?.toIntOrNull()?.let { shunt ->

            data.clear()
            data.putAll(DeviceUtils.getCrontab(event.device_key, shunt.toString()))

            val items = mutableListOf<MultiItemEntity>()

            // A missing state becomes -1, not 0, so a slot with no state key is still shown if its
            // value is valid.
            val state1 = data["K00010C11"].toString().toIntOrNull() ?: -1
            val state2 = data["K00010C21"].toString().toIntOrNull() ?: -1
            val state3 = data["K00010C31"].toString().toIntOrNull() ?: -1
            val state4 = data["K00010C41"].toString().toIntOrNull() ?: -1

            // A missing value becomes 0, which fails the 1..3 check and hides the slot.
            val value1 = data["K00010C14"].toString().toIntOrNull() ?: 0
            val value2 = data["K00010C24"].toString().toIntOrNull() ?: 0
            val value3 = data["K00010C34"].toString().toIntOrNull() ?: 0
            val value4 = data["K00010C44"].toString().toIntOrNull() ?: 0

            // A slot is listed only when its state is not 0 and its value is 1, 2 or 3. For
            // example, state 0 with value 2 is hidden, and state 1 with value 4 is hidden.
            if (state1 != 0 && value1 in 1..3) {
                val repeat =
                    data["K00010C12"].toString().toIntOrNull() ?: 0
                items += MultiItemEntity(
                    VIEW_TYPE_TIME,
                    mapOf(
                        "command" to "K00010C11",
                        "state" to state1.toString(),
                        "repeat" to when (repeat) {
                            // Repeat codes 0 to 3 map to these labels. Any other code, or a
                            // missing one (which reads as 0), shows no label except for the code-0
                            // label.
                            0 -> "仅一次"
                            1 -> "每天"
                            2 -> "每周"
                            3 -> "每月"
                            else -> ""
                        },
                        "time" to CommonUtils.convertTime(
                            data["K00010C13"]?.toString() ?: ""
                        ),
                        "number" to "1",
                        "value" to value1.toString()
                    )
                )
            }
            // Slots 2 to 4 repeat the slot-1 logic with their own key prefixes and numbers.
            if (state2 != 0 && value2 in 1..3) {
                val repeat =
                    data["K00010C22"].toString().toIntOrNull() ?: 0
                items += MultiItemEntity(
                    VIEW_TYPE_TIME,
                    mapOf(
                        "command" to "K00010C21",
                        "state" to state2.toString(),
                        "repeat" to when (repeat) {
                            0 -> "仅一次"
                            1 -> "每天"
                            2 -> "每周"
                            3 -> "每月"
                            else -> ""
                        },
                        "time" to CommonUtils.convertTime(
                            data["K00010C23"]?.toString() ?: ""
                        ),
                        "number" to "2",
                        "value" to value2.toString()
                    )
                )
            }
            if (state3 != 0 && value3 in 1..3) {
                val repeat =
                    data["K00010C32"].toString().toIntOrNull() ?: 0
                items += MultiItemEntity(
                    VIEW_TYPE_TIME,
                    mapOf(
                        "command" to "K00010C31",
                        "state" to state3.toString(),
                        "repeat" to when (repeat) {
                            0 -> "仅一次"
                            1 -> "每天"
                            2 -> "每周"
                            3 -> "每月"
                            else -> ""
                        },
                        "time" to CommonUtils.convertTime(
                            data["K00010C33"]?.toString() ?: ""
                        ),
                        "number" to "3",
                        "value" to value3.toString()
                    )
                )
            }
            if (state4 != 0 && value4 in 1..3) {
                val repeat =
                    data["K00010C42"].toString().toIntOrNull() ?: 0
                items += MultiItemEntity(
                    VIEW_TYPE_TIME,
                    mapOf(
                        "command" to "K00010C41",
                        "state" to state4.toString(),
                        "repeat" to when (repeat) {
                            0 -> "仅一次"
                            1 -> "每天"
                            2 -> "每周"
                            3 -> "每月"
                            else -> ""
                        },
                        "time" to CommonUtils.convertTime(
                            data["K00010C43"]?.toString() ?: ""
                        ),
                        "number" to "4",
                        "value" to value4.toString()
                    )
                )
            }
            // The row count is passed along with the rows. An empty list is still delivered when
            // no slot qualifies.
            success(PullLoadBO(items.size, items, null), null, false)

        }

    }

    companion object {
        /**
         * getLayoutMap uses this as the key for the timer row layout.
         */
        const val VIEW_TYPE_TIME = 65 // 定时
    }

}
