package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 *
 *设备菜单information
 */
data class DeviceMenu(
        @SerializedName("name") val name :String?,//名称
        @SerializedName("type") val type :String?,//模块类型
        @SerializedName("command") val command :String?,//模块标识
        @SerializedName("data") val data :HashMap<String,Int?>?//不同模块数据
)
