package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 *
 *AccountsLogin　登录结果
 */
data class AccountsLogin(
        @SerializedName("user_key") val user_key :String?,//用户唯一标示
        @SerializedName("access_token") val access_token :String?,//访问服务令牌
        @SerializedName("refresh_token") val refresh_token :String?,//刷新令牌
        @SerializedName("expires_in") val expires_in :String?//令牌失效时间
)
