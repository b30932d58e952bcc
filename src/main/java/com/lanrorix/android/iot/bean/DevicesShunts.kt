/*
 * Gson maps one shunt record onto this class: its shunt, device and house keys, number, alias and
 * type, a nested device detail, and three string maps holding snapshot, config and crontab
 * entries. Every field is nullable, so a key missing from the JSON comes through as null.
 */
package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description: 设备回路model
 */

data class DevicesShunts(
    @SerializedName("shunt_key")
    val shunt_key: String?,

    @SerializedName("device_key")
    var device_key: String?,

    @SerializedName("house_key")
    var house_key: String?,

    @SerializedName("shunt_num")
    val shunt_num: String?,

    @SerializedName("shunt_alias")
    val shunt_alias: String?,

    @SerializedName("shunt_type")
    val shunt_type: String?,

    @SerializedName("device")
    val device: MainDeviceDetail?,

    // 状态项
    @SerializedName("snapshot")
    val snapshot: HashMap<String, String>?,

    // 配置项
    @SerializedName("config")
    val config: HashMap<String, String>?,

    // crontab 任务清单
    @SerializedName("crontab")
    val crontab: HashMap<String, String>?,

    ) {

    /**
     * Falls back to an empty string when the alias is null, so code that prints the object shows
     * only its alias.
     */
    override fun toString(): String =
        this.shunt_alias ?: ""

}
