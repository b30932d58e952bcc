/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which Facade.service() turns into
 * working calls. Each method pairs a verb and a path with parameter annotations: @Path fills URL
 * placeholders, @Query and @QueryMap append query parameters, @FormUrlEncoded methods send @Field
 * or @FieldMap values as a form body, and @Body hands an object to the converter configured on the
 * Retrofit instance. Results come wrapped in BaseResponse, mostly inside a Flowable, which needs
 * an RxJava call adapter registered on that instance; two methods return a Call instead. A path
 * starting with a slash resolves from the host root, ignoring any path in the base URL.
 */
package com.lanrorix.android.iot.http

import com.lanrorix.android.iot.bean.AccountsLogin
import com.lanrorix.android.iot.bean.DeviceBindingResult
import com.lanrorix.android.iot.bean.DeviceShareMsg
import com.lanrorix.android.iot.bean.DeviceShareUser
import com.lanrorix.android.iot.bean.DeviceShuntChart
import com.lanrorix.android.iot.bean.DeviceShuntsAlias
import com.lanrorix.android.iot.bean.DevicesShunts
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.bean.HelpDesk
import com.lanrorix.android.iot.bean.MQTTInfo
import com.lanrorix.android.iot.bean.MainDevice
import com.lanrorix.android.iot.bean.MainDeviceDetail
import com.lanrorix.android.iot.bean.MessageCount
import com.lanrorix.android.iot.bean.MessageResponse
import com.lanrorix.android.iot.bean.OSSToken
import com.lanrorix.android.iot.bean.OperationLogResponse
import com.lanrorix.android.iot.bean.UserProfile
import com.lanrorix.android.iot.common.bean.BaseResponse

import io.reactivex.Flowable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 *RetrofitService
 */
interface AnxinAPI {
    /**
     * 登录注册(验证手机号码)
     */
    @POST("/api/v1/accounts/login/")
    @FormUrlEncoded
    fun accountsLogin(@FieldMap params: HashMap<String, String>): Flowable<BaseResponse<AccountsLogin>>

    /**
     * 刷新Token
     */
    @POST("/api/v1/accounts/refresh_tokens/")
    @FormUrlEncoded
    fun accountsRefreshTokens(@FieldMap params: HashMap<String, String>? = HashMap()): Flowable<BaseResponse<AccountsLogin>>
    /**
     * 忘记密码（通过手机验证码）
     */
    @PUT("/api/v1/accounts/password/reset/")
    @FormUrlEncoded
    fun accountsPasswordReset(@FieldMap params: HashMap<String, String>? = HashMap()): Flowable<BaseResponse<AccountsLogin>>

    /**
     * 忘记密码（通过PIN）
     */
    @POST("/api/v1/accounts/pin/password/reset/")
    @FormUrlEncoded
    fun accountsPinPasswordReset(@FieldMap params: HashMap<String, String>? = HashMap()): Flowable<BaseResponse<Void>>

    /**
     * 更换手机号（通过手机验证码）
     */
    @PUT("/api/v1/accounts/phone/change/")
    @FormUrlEncoded
    fun updatePhone(@FieldMap params: Map<String, String>): Flowable<BaseResponse<Void>>

    /**
     * 更换手机号（通过PIN）
     */
    @POST("/api/v1/accounts/pin/phone/change/")
    @FormUrlEncoded
    fun updatePhoneSMS(@FieldMap params: Map<String, String>): Flowable<BaseResponse<Void>>

    /**
     * 登出
     */
    @PUT("api/v1/accounts/logout/")
    fun accountLogout(): Flowable<BaseResponse<Void>>

    /**
     * 获取用户信息
     */
    @GET("/api/v1/endusers/profile/")
    fun endusersProfile(): Call<BaseResponse<UserProfile>>

    /**
     * Calls the same endpoint as endusersProfile but returns a Flowable, so the request goes out
     * when the Flowable is subscribed and again on every new subscription. The Call version sends
     * nothing until it is executed or enqueued, and a single Call object can be run only once
     * unless it is cloned.
     */
    @GET("/api/v1/endusers/profile/")
    fun endusersProfile1(): Flowable<BaseResponse<UserProfile>>

    /**
     * 更新用户信息
     */
    @PUT("/api/v1/endusers/profile/")
    @FormUrlEncoded
    fun updateProfile(@FieldMap params: Map<String, String>): Flowable<BaseResponse<Void>>

    /**
     * 调Anxin服务端解绑接口
     */
    @PUT("/api/v1/endusers/unbind/device/")
    @FormUrlEncoded
    fun endusersUnbindDevice(@Field("device_key") device_key: String): Flowable<BaseResponse<Void>>

    /**
     * 调Anxin服务端修改主设备别名接口
     */
    @PUT("/api/v1/endusers/devices/{device_key}/alias/")
    @FormUrlEncoded
    fun editMainAlias(@Path("device_key") device_key: String, @Field("device_alias") device_alias: String): Flowable<BaseResponse<Void>>

    /**
     * 调Anxin服务端修改子设备别名接口
     */
    @PUT("/api/v1/endusers/devices/{device_key}/shunts/{shunt_key}/")
    @FormUrlEncoded
    fun editShuntAlias(@Path("device_key") device_key: String,
                       @Path("shunt_key") shunt_key: String,
                       @Field("shunt_alias") shunt_alias: String): Flowable<BaseResponse<Void>>

    /**
     * [Anxin]MQTT参数获取
     */
    @GET("/api/v1/endusers/mqtt/info/")
    fun endusersMqttInfo(): Flowable<BaseResponse<MQTTInfo>>

    /**
     * 获取终端列表
     */
    @GET("/api/v1/endusers/bound/devices/")
    fun endusersBoundDevices(): Flowable<BaseResponse<ArrayList<MainDeviceDetail>>>
    /**
     * 获取子设备列表
     */
    @GET("/api/v1/endusers/bound/shunts/")
    fun endusersBoundShunts(): Flowable<BaseResponse<ArrayList<DevicesShunts>>>

    /**
     * 帮助信息
     */
    @GET("/api/v1/apps/helpdesk/")
    fun helpdesks(): Flowable<BaseResponse<List<HelpDesk>>>

    /**
     * 反馈
     */
    @POST("/api/v1/endusers/feedbacks/")
    @FormUrlEncoded
    fun feedbacks(@Field("content") content: String, @Field("pics") pics: List<String>): Flowable<BaseResponse<Void?>>

    /**
     * 更新个推推送Id
     */
    @PUT("/api/v1/endusers/getui/client_id/")
    @FormUrlEncoded
    fun updateGetuiCid(@Field("client_id") cid: String,
                       @Field("client_os") os: String = "android"): Flowable<BaseResponse<Void>>

    @PUT("/api/v1/endusers/getui/switch/")
    fun updateGetuiSwitch(@Body client_open: @JvmSuppressWildcards Map<String, Map<String, Boolean>>): Flowable<BaseResponse<Void?>>

    /**
     * 获取所有子设备列表
     */
    @GET("/api/v1/endusers/devices/{device_key}/shunts/")
    fun endusersDevicesShunts(@Path("device_key") device_key: String): Flowable<BaseResponse<ArrayList<DevicesShunts>>>

    /**
     * 获取子设备详情
     */
    @GET("/api/v1/endusers/devices/{device_key}/shunts/{shunt_key}/")
    fun shuntDetail(@Path("device_key") device_key: String,
                    @Path("shunt_key") shunt_key: String): Flowable<BaseResponse<DevicesShunts>>

    /**
     * 设备别名修改
     */
    @FormUrlEncoded
    @PUT("/api/v1/endusers/devices/{device_key}/shunts/{shunt_key}/")
    fun endusersDevicesShuntsEditAlias(@Path("device_key")
                                       device_key: String, @Path("shunt_key")
                                       shunt_key: String, @Field("shunt_alias")
                                       shunt_alias: String): Flowable<BaseResponse<DeviceShuntsAlias>>


    /**
     * 消息通知 全部消息获取
     */
    @GET("/api/v1/endusers/messages/")
    fun getMessages(@QueryMap params: Map<String, String>,
                    @Query("page_size") page_size: String,
                    @Query("page") page: String): Flowable<BaseResponse<MessageResponse>>

    /**
     * 新消息数量
     */
    @GET("/api/v1/endusers/messages/new_amount/")
    fun messagesNewAmount(): Flowable<BaseResponse<List<MessageCount>>>

    /**
     * PIN登录
     */
    @FormUrlEncoded
    @POST("/api/v1/accounts/pin/login/")
    fun accountsPinLogin(@FieldMap params: HashMap<String, String>): Flowable<BaseResponse<Void>>

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("/api/v1/accounts/login/password/")
    fun accountsLoginPassword(@FieldMap params: HashMap<String, String>): Flowable<BaseResponse<AccountsLogin>>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @PUT("/api/v1/accounts/password/change/")
    fun accountsPasswordChange(@FieldMap params: HashMap<String, String>? = HashMap()): Flowable<BaseResponse<Void>>

    /**
     * 绑定结果查询（扫描二维码后）
     */
    @GET("/api/v1/endusers/bind/result/")
    fun endusersBindResult(@Query("bind_code") bind_code: String): Flowable<BaseResponse<DeviceBindingResult>>

    /**
     * 查询家庭详情
     */
    @GET("/api/v1/endusers/houses/{house_key}/")
    fun endusersHouse(@Path("house_key") house_key: String): Flowable<BaseResponse<EndusersHouses>>

    /**
     * 新增家庭
     */
    @POST("/api/v1/endusers/houses/")
    @FormUrlEncoded
    fun endusersHouseAdd(@FieldMap params: HashMap<String, String>): Flowable<BaseResponse<EndusersHouses>>

    /**
     * 删除家庭
     */
    @DELETE("/api/v1/endusers/houses/{house_key}/")
    fun endusersHouseDelete(@Path("house_key") house_key: String): Flowable<BaseResponse<Void>>

    /**
     * 查询家庭下的设备列表
     */
    @GET("/api/v1/endusers/houses/{house_key}/devices/")
    fun endusersHouseDevice(@Path("house_key") house_key: String,
                            @QueryMap params: HashMap<String, String>): Flowable<BaseResponse<ArrayList<MainDevice>>>

    /**
     * 编辑家庭
     */
    @PUT("/api/v1/endusers/houses/{house_key}/")
    @FormUrlEncoded
    fun endusersHouseEdit(@Path("house_key") house_key: String,
                          @FieldMap params: HashMap<String, String>): Flowable<BaseResponse<Void>>

    /**
     * 查询家庭列表
     */
    @GET("/api/v1/endusers/houses/")
    fun endusersHouses(): Flowable<BaseResponse<ArrayList<EndusersHouses>>>

    /**
     * 登出
     */
    @PUT("/api/v1/accounts/logout/")
    @FormUrlEncoded
    fun accountsLogout(@FieldMap params: HashMap<String, String>? = HashMap()): Flowable<BaseResponse<Void>>

    /**
     * 修改家庭与设备之间的绑定关系
     */
    @PUT("/api/v1/endusers/houses/{house_key}/bind/{device_key}/")
    @FormUrlEncoded
    fun updateHouseDevice(@Path("house_key") house_key: String,
                          @Path("device_key") device_key: String,
                          @FieldMap params: HashMap<String, String>): Flowable<BaseResponse<Void>>


    /**
     * 获取节点的历史数据
     */
    @GET("/api/v1/endusers/shunts/{shunt_key}/data/")
    fun shuntDatas(@Path("shunt_key") shunt_key: String,
                   @Query("date_type") date_type: String = "day",
                   @Query("start_time") start_time: String): Flowable<BaseResponse<List<DeviceShuntChart>>>


    /**
     * 获取操作日志
     */
    @GET("/api/v1/endusers/operation_log/")
    fun operationLog(@QueryMap params: HashMap<String, Any>): Flowable<BaseResponse<OperationLogResponse>>


    /************************设备分享*********************************/

    @GET("/api/v1/utils/oss/token/app/")
    fun ossToken(): Call<BaseResponse<OSSToken>>


    /**
     * 查询分享用户详细信息
     */
    @GET("/api/v1/endusers/auth/user/")
    fun shareDeviceUser(@Query("device_key") device_key: String,
                        @Query("phone") phone: String): Flowable<BaseResponse<DeviceShareUser>>

    /**
     * 发起用户分享
     */
    @POST("/api/v1/endusers/auth/{device_key}/invitation/")
    fun shareDevice2User(@Path("device_key") device_key: String,
                         @Body params: Map<String, String>): Flowable<BaseResponse<Void>>

    /**
     * 获取未读的分享申请
     */
    @GET("/api/v1/endusers/auth/invitation/first_unread/")
    fun shareDeviceLastMessage(): Flowable<BaseResponse<DeviceShareMsg>>

    /**
     * 实名认证通过后的申请用户操作
     */
    @PUT("/api/v1/endusers/auth/{invitation_key}/operation/")
    fun shareDeviceOperation(@Path("invitation_key") invitation_key: String,
                             @Body params: Map<String, String>): Flowable<BaseResponse<Any>>

    /**
     * 移除分享用户
     */
    @PUT("/api/v1/endusers/auth/{device_key}/removeUser/")
    fun shareDeviceRemoveUser(@Path("device_key") device_key: String,
                              @Body params: @JvmSuppressWildcards Map<String, Any>): Flowable<BaseResponse<Any>>

    /**
     * Inserts the device key as a single path segment. With the default encoding, a slash inside
     * the key is percent-encoded instead of splitting the path, and an empty key leaves a double
     * slash in the URL. Each list item is a DeviceShareUser, the same type that shareDeviceUser
     * returns for a lookup by one phone number.
     */
    @GET("/api/v1/endusers/auth/{device_key}/users/")
    fun shareDeviceUsers(@Path("device_key") device_key: String): Flowable<BaseResponse<List<DeviceShareUser>>>

    /**
     * 处理分享邀请
     */
    @PUT("/api/v1/endusers/auth/{invitation_key}/operation")
    @FormUrlEncoded
    fun shareOperate(@Path("invitation_key") invitation_key: String,
                     @Field("status") status: String): Flowable<BaseResponse<Any>>

    /**
     * 查询分享设备信息列表
     */
    @GET("/api/v1/endusers/auth/list/")
    fun shareDeviceAuthList(): Flowable<BaseResponse<List<DeviceShareMsg>>>
}
