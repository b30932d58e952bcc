package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 *客户的breaker/protector--开关
 */
 data class ClientOpen(
    @SerializedName("breaker")  val breaker :Boolean?,//Break open/close
    @SerializedName("protector") val  protector:Boolean? //Protector open/close
)
