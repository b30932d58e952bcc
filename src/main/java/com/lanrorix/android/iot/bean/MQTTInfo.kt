package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description: 设备信息 model
 */
data class MQTTInfo(
    @SerializedName("host")
    val host: String?,
    @SerializedName("client_id")
    val client_id: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("product_key")
    val product_key: String?,
    @SerializedName("device_name")
    val device_name: String?,
    @SerializedName("device_secret")
    val device_secret: String?,


    @SerializedName("password")
    val password: String?,
    @SerializedName("port")
    val port: String?,
    @SerializedName("ssl_port")
    val ssl_port: String?,
    @SerializedName("ws_port")
    val ws_port: String?,
    @SerializedName("wss_port")
    val wss_port: String?,

    @SerializedName("sub")
    val sub: MQTTInfoSub?,
    @SerializedName("pub")
    val pub: MQTTInfoPub?,
)
