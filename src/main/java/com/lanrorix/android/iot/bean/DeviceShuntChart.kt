package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 *
 *设备分路图表数据
 */
data class DeviceShuntChart (
    @SerializedName("date") val date :String?,//时间天数
    @SerializedName("value") val value :String?//记录值
)
