/*
 * Sends the "settimer" MQTT command for one timer, using the number, value, shunt, device key and
 * device type from the screen's arguments.
 */
package com.lanrorix.android.iot.module.device.ui.setting

import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.mqtt.MQTT

class DeviceTimeSettingVM : BaseVM() {


    fun sendCommand(repeat: Int, time: String) {
        val number =
            arguments()["number"]?.toIntOrNull() ?: 1
        val value =
            arguments()["value"]?.toIntOrNull() ?: 1
        val shuntNum =
            arguments()["device_shunt_num"]?.toIntOrNull()
                ?: -1
        // Four keys embed the timer number, so number 3 gives "K00010C31" to "K00010C34"; the
        // fifth key carries the shunt number, which is -1 when it is missing.
        sendCommand(
            mapOf(
                "K00010C${number}1" to 2,
                "K00010C${number}2" to repeat,
                "K00010C${number}3" to time,
                "K00010C${number}4" to value,
                "K00010C02" to shuntNum
            )
        )
    }

    fun sendCommand(params: Map<String, Any>) {
        MQTT.sendCommand(
            arguments()["device_key"] ?: "",
            "settimer",
            params,
            arguments()["device_type"]
        )
    }

}
