package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 *设备绑定结果
 */
data class DeviceBindingResult (
    @SerializedName("is_bound") val is_bound : Boolean?,//是否已绑定
    @SerializedName("product_key") val product_key : String?,//product_key
    @SerializedName("device_key") val device_key : String?,//device_key
    @SerializedName("created_at") val created_at : String?//绑定时间
)
