package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 *分路别名
 */
data  class DeviceShuntsAlias(
    @SerializedName("shunt_key") val shunt_key:String?,//分路key
    @SerializedName("shunt_alias") val shunt_alias :String?//分路别名
)
