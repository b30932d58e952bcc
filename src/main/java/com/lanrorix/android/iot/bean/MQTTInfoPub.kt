package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description: 设备信息 model
 */
data class MQTTInfoPub(
    @SerializedName("command_up")
    val command_up: String?,
)
