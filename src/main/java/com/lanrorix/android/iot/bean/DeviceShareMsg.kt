package com.lanrorix.android.iot.bean

import java.io.Serializable

/**
 *
 *设备分享信息实体
 */
data class DeviceShareMsg(
        val invitation_key:String?,//邀请key
        val created_at:Long?,//分享时间
        val product_name:String?,//产品名称
        val admin_name:String?,//分享者名称
        val status:Int?,//分享状态
        val admin_avatar:String?//头像
) : Serializable
