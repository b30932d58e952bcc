package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 *
 *设备类型实体
 */
data class DeviceType(
        @SerializedName("title") val title :String?,//名称
        @SerializedName("server_type") val server_type :String?,//标识
        @SerializedName("type") val type :String?//类型
)
