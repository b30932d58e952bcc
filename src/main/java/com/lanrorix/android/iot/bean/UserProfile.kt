/*
 * Holds a user's profile as read from JSON. Gson's SerializedName ties each property to its JSON
 * key, so renaming a property keeps the key it reads. Every field is nullable, so a missing key
 * leaves that field null.
 */
package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

data class UserProfile(
    @SerializedName("id")
    val id: String?,

    @SerializedName("avatar")
    val avatar: String?,
    /**
     * 用户endUserKey
     */
    @SerializedName("enduser_key")
    val enduser_key: String?,
    /**
     * 用户名
     */
    @SerializedName("username")
    val username: String?,
    /**
     * 用户邮箱
     */
    @SerializedName("email")
    val email: String?,

    /**
     * 分区
     */
    @SerializedName("area")
    val area: String?,

    /**
     * 手机号
     */
    @SerializedName("phone")
    val phone: String?,

    /**
     * 昵称
     */
    @SerializedName("nickname")
    val nickname: String?,

    @SerializedName("client_open")
    val client_open: ClientOpen?
)
