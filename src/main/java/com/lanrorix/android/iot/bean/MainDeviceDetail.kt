/*
 * Holds one device's details as read by Gson, each property bound to the JSON key named in its
 * @SerializedName annotation.
 */
package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null; snapshot and config map
 * string keys to string values.
 */
data class MainDeviceDetail(
    @SerializedName("product_pic")
    val product_pic: String?,
    @SerializedName("product_key")
    val product_key: String?,
    @SerializedName("house_key")
    val house_key: String?,
    @SerializedName("device_key")
    val device_key: String?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("is_online")
    val is_online: Boolean?,
    @SerializedName("created_at")
    val created_at: Long?,
    @SerializedName("bound_at")
    val bound_at: Long?,
    @SerializedName("updated_at")
    val updated_at: Long?,
    @SerializedName("device_alias")
    val device_alias: String?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("snapshot")
    val snapshot: HashMap<String, String>?,
    @SerializedName("config")
    val config: HashMap<String, String>?,
    @SerializedName("module_ver")
    val module_ver: String?,
    @SerializedName("mcu_ver")
    val mcu_ver: String?,
    @SerializedName("desc")
    val desc: String?
)
