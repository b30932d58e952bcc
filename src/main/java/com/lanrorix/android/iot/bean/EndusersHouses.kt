/*
 * Gson maps a user's house record onto this class. It is Serializable, so it can go through Java
 * serialization, and href builds a route string from its keys.
 */
package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @Description: 终端用户的房屋model
 */

data class EndusersHouses(
    @SerializedName("house_key")
    val house_key: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("is_default")
    val is_default: String?,

    @SerializedName("province")
    val province: String?,

    @SerializedName("province_code")
    val province_code: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("city_code")
    val city_code: String?,

    @SerializedName("device_amount")
    val device_amount: String?,
) : Serializable {


    /**
     * A null field is written as the literal text "null". For example, house_key "h1" and
     * is_default "1" end the string with house_key=h1&is_default=1.
     */
    fun href(): String {
        return "htbt://app.example?route=houseDetail&house_key=$house_key&is_default=$is_default"
    }

}
