package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description: 设备信息 model
 */
data class MQTTInfoSub(
    @SerializedName("command_down")
    val command_down: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("online")
    val online: String?,
)
