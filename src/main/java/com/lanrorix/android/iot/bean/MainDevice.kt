package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 * 主设备详情
 */
data class MainDevice(
    @SerializedName("role")
    val role: String?,
    @SerializedName("device_alias")
    val device_alias: String?,
    @SerializedName("house_key") val house_key: String?,
    @SerializedName("device") val device: MainDeviceDetail?
)
