package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

/**
 * OSSToken
 */
data class OSSToken(
    @SerializedName("access_key_id")
    val access_key_id: String?,
    @SerializedName("access_key_secret")
    val access_key_secret: String?,
    @SerializedName("security_token")
    val security_token: String?,
    @SerializedName("request_id")
    val request_id: String?,
    @SerializedName("expiration")
    val expiration: Long,
    @SerializedName("bucket")
    val bucket: String?,
    @SerializedName("file_dir")
    val file_dir: String?,
    @SerializedName("oss_endpoint")
    val oss_endpoint: String?,
    @SerializedName("file_host")
    val file_host: String?
)
