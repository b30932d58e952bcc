package com.lanrorix.android.iot.bean

import java.io.Serializable

/**
 *
 *共享用户信息bean
 */
data class DeviceShareUser(
        val role:String?,//用户角色
        val enduser_key:String?,//用户Id
        val phone:String?,//手机号码
        val nickname:String?,//用户名
        val avatar:String?//用户头像

) : Serializable
