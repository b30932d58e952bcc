/*
 * Keeps one MQTT connection through LinkKit for the current user and routes its traffic. init
 * fetches credentials and topic names from the backend, starts LinkKit, then registers
 * notifyListener and subscribes to whichever of up to three downstream topics are set. Incoming
 * messages are matched by topic and stored through DeviceUtils as online state, snapshots, configs
 * or crontabs. sendCommand publishes JSON on the upstream topic, but only after init has finished.
 * isInitDone and isIniting are shared by init, doDeInit and sendCommand, so that at most one init
 * or deinit is in flight at a time.
 */
package com.lanrorix.android.iot.mqtt

import android.annotation.SuppressLint
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.aliyun.alink.dm.api.DeviceInfo
import com.aliyun.alink.linkkit.api.ILinkKitConnectListener
import com.aliyun.alink.linkkit.api.LinkKit
import com.aliyun.alink.linkkit.api.LinkKitInitParams
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.MqttConfigure
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttPublishRequest
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttSubscribeRequest
import com.aliyun.alink.linksdk.cmp.core.base.AMessage
import com.aliyun.alink.linksdk.cmp.core.base.ARequest
import com.aliyun.alink.linksdk.cmp.core.base.AResponse
import com.aliyun.alink.linksdk.cmp.core.base.ConnectState
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectNotifyListener
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener
import com.aliyun.alink.linksdk.tools.AError
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.lanrorix.android.iot.bean.MQTTInfo
import com.lanrorix.android.iot.common.extension.run2BR
import com.lanrorix.android.iot.common.manager.ExceptionManager
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.common.util.KVUtils
import com.lanrorix.android.iot.module.debug.CommandLogFragment
import com.lanrorix.android.iot.http.Facade
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("CheckResult")
object MQTT {
    /**
     * True only after LinkKit reports onInitDone; cleared on init error and at the start of
     * doDeInit.
     */
    private var isInitDone = false

    /**
     * Topic names for both directions; null until the backend call succeeds, and reset to null
     * when it fails.
     */
    private var mqttInfo: MQTTInfo? = null

    /**
     * Set while a backend fetch, LinkKit init or deinit is in progress; compareAndSet lets only
     * one caller start such work.
     */
    private val isIniting = AtomicBoolean(false)

    init {
        // Runs once, when the object is first used, so it is applied before any LinkKit init.
        MqttConfigure.setKeepAliveInterval(128)
        // Each time the network comes back, init is called; it returns at once if the connection
        // is already set up or being set up.
        NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {
            }

            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                init()
            }
        })
    }

    /**
     * 如果多次初始化的话，需要先调用 [LinkKit.deinit] 方法销毁之前创建的MQTT链接
     */
    fun init() {
        // Once set up, later calls do nothing until doDeInit clears the flag.
        if (isInitDone) {
            return
        }

        // A concurrent caller that loses the race returns without waiting for the running init.
        if (isIniting.compareAndSet(false, true)) {
            Facade.service()
                .endusersMqttInfo()
                .run2BR(null, errorFunc = { _, _, _ ->
                    mqttInfo = null
                    isIniting.set(false)
                }, successFunc = { info ->
                    mqttInfo = info
                    val params = LinkKitInitParams()
                    params.deviceInfo = DeviceInfo().apply {
                        productKey = info.product_key
                        deviceName = info.device_name
                        deviceSecret = info.device_secret
                    }
                    LinkKit.getInstance().init(Utils.getApp(), params, object : ILinkKitConnectListener {
                        // The error is reported and both flags are cleared, so a later init call,
                        // for example on a network reconnect, can retry from the backend fetch.
                        override fun onError(error: AError?) {
                            ExceptionManager.get().report(IllegalStateException("MQTT init onFailure error=>${error?.code ?: ""} ${error?.msg ?: ""}"))
                            isInitDone = false
                            isIniting.set(false)
                        }

                        override fun onInitDone(data: Any?) {
                            // The listener is registered before subscribing, so messages on the
                            // new topics have a handler.
                            LinkKit.getInstance().registerOnPushListener(notifyListener)
                            // listOfNotNull drops topics the backend left null, so zero to three
                            // subscriptions are made.
                            listOfNotNull(info.sub?.command_down, info.sub?.status, info.sub?.online).forEach {
                                LinkKit.getInstance().subscribe(MqttSubscribeRequest().apply { topic = it; isSubscribe = true }, null)
                            }
                            // isInitDone is set before isIniting is released, so a caller never
                            // sees both false once init has succeeded.
                            isInitDone = true
                            isIniting.set(false)
                        }
                    })
                })
        }
    }

    /**
     * The flag is cleared first, so sendCommand stops publishing even when the deinit below is
     * skipped.
     */
    fun doDeInit() {
        isInitDone = false

        // If an init or deinit is already running, this returns without calling deinit.
        if (!isIniting.compareAndSet(false, true)) {
            return
        }

        // Deinit runs on an IO thread, and isIniting is released on success or failure so init can
        // run again.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                LinkKit.getInstance().deinit()
                return true
            }

            override fun onSuccess(result: Boolean?) {
                isIniting.set(false)
            }

            override fun onFail(t: Throwable?) {
                super.onFail(t)
                isIniting.set(false)
            }
        })
    }

    private val notifyListener = object : IConnectNotifyListener {
        override fun onNotify(connectId: String?, topic: String?, message: AMessage?) {
            val payload = message?.data
            // Messages without a topic or with a non-byte payload are dropped; bytes are decoded
            // with the platform default charset.
            if (topic.isNullOrEmpty() || payload !is ByteArray) return
            val payloads = String(payload)
            val data = JSON.parseObject(payloads)
            // Messages that arrive while mqttInfo is null are ignored.
            val mqttInfo = mqttInfo ?: return
            val subInfo = mqttInfo.sub ?: return
            // A null command_down becomes an empty string, which never equals the non-empty topic
            // checked above, so such messages fall through unhandled.
            val command_down = subInfo.command_down ?: ""
            val status = subInfo.status
            if (TextUtils.equals(topic, subInfo.online)) {
                val deviceName = data.getString("deviceName") ?: return
                // Any status value other than "online", including a missing one, stores the device
                // as offline.
                DeviceUtils.putOnline(deviceName, TextUtils.equals(data.getString("status"), "online"))
            }
            else if (TextUtils.equals(topic, status)) {
                handleTopic(data)
            }
            else if (TextUtils.equals(topic, command_down)) {
                handleDownTopic(data)
            }
        }

        override fun onConnectStateChange(connectId: String?, connectState: ConnectState?) {
            LogUtils.e("MQTT", "onConnectStateChange ${connectId} ${connectState?.name}")
            // Every state change is reported, not just failures.
            ExceptionManager.get().report(IllegalStateException("MQTT onConnectStateChange connectState=$connectState"))
            // Deinit happens only after a disconnect while no user is logged in; otherwise
            // reconnecting is left to LinkKit and the network listener.
            if ((connectState == ConnectState.DISCONNECTED || connectState == ConnectState.DISCONNECTED) && !UserManager.isLogin()) {
                doDeInit()
            }
        }

        // Returning true passes every topic on to onNotify.
        override fun shouldHandle(connectId: String?, topic: String?): Boolean {
            return true
        }
    }

    /**
     * Stores a status snapshot, but only when deviceId is present and K00010902 holds a non-empty
     * name. Every key starting with K000 is copied as a string, including the name key itself. For
     * example, {"deviceId":"d1","K00010902":"s1","K0001":5,"x":1} stores the map
     * {K00010902:"s1",K0001:"5"} under d1 and s1.
     */
    private fun handleTopic(data: JSONObject) {
        if (!data.containsKey("deviceId")) {
            return
        }
        val deviceId = data.getString("deviceId")
        val snapshotName = data.getString("K00010902")
            if (snapshotName.isNullOrEmpty()) {
                return
            }
        val snapshot = HashMap<String, String>()
        data.toMap().entries.forEach { item ->
            if (item.key.startsWith("K000")) {
                snapshot[item.key] = item.value.toString()
            }
        }
        if (snapshot.isNotEmpty()) {
            DeviceUtils.putSnapshot(deviceId, snapshotName, snapshot)
        }
    }

    /**
     * The K000 fields are collected before the action is checked. A message with no such field is
     * dropped whatever its action, and actions other than the two below are ignored.
     */
    private fun handleDownTopic(data: JSONObject) {
        if (!data.containsKey("deviceId")) {
            return
        }
        val deviceId = data.getString("deviceId")
        val config = HashMap<String, String>()
        data.toMap().entries.forEach { item ->
            if (item.key.startsWith("K000")) {
                config[item.key] = item.value.toString()
            }
        }
        if (config.isEmpty()) {
            return
        }

        val action = data.getString("action")

        if (TextUtils.equals(action, "setparamater")) {
            val configName = data.getString("K00010A02")
            if (configName.isNullOrEmpty()) {
                return
            }
            DeviceUtils.putConfig(deviceId, configName, config)
        }
        else if (TextUtils.equals(action, "settimer")) {
            val crontabName = data.getString("K00010C02")
            if (crontabName.isNullOrEmpty()) {
                return
            }
            DeviceUtils.putCrontab(deviceId, crontabName, config)
        }
    }

    /**
     * The command is dropped, not queued, when the upstream topic is unknown or init has not
     * finished. In that case only init is triggered and a report is made, so the caller must send
     * again.
     */
    fun sendCommand(deviceId: String, action: String, data: Map<String, Any?>, deviceType: String? = null) {
        val command_up = mqttInfo?.pub?.command_up
        if (command_up.isNullOrEmpty()) {
            ExceptionManager.get().report(IllegalStateException("sendCommand command_up topic 为空，mqttInfo=$mqttInfo"))
            return
        }

        if (!isInitDone) {
            init()
            ExceptionManager.get().report(IllegalStateException("sendCommand MQTT初始化失败，则重新发送mqtt认证请求，userKey=${UserManager.userKey()}"))
            return
        }

        val request = MqttPublishRequest()
        request.isRPC = false
        request.topic = command_up
        // QoS 0 means no delivery acknowledgement is requested.
        request.qos = 0
        // The millisecond timestamp serves as the request id, so two commands built in the same
        // millisecond share one.
        val reqId = System.currentTimeMillis()
        val requestData = HashMap<String, Any?>()
        requestData.putAll(mapOf("enduserId" to (UserManager.userKey() ?: ""), "reqid" to reqId.toString(), "action" to action, "deviceId" to deviceId))
        // For a parameter change, every K00010A setting item of the device type is filled in: from
        // the stored config when its value parses as an Int, or else from the type's default. A
        // stored "3" is sent as 3, while "x" or a missing entry falls back to the default. If
        // there is no default either, the item is left out. A null config name or a missing item
        // list drops the whole command.
        if (TextUtils.equals(action, "setparamater") && data.containsKey("K00010A02")) {
            val configName = data["K00010A02"]?.toString() ?: return
            val configItemList = CommonUtils.getDeviceSettingItems(deviceType) ?: return
            val currentConfig = DeviceUtils.getConfig(deviceId, configName)
            val defaultConfig = CommonUtils.getDefaultValues(deviceType)
            configItemList.forEach {
                if (!it.startsWith("K00010A")) {
                    return@forEach
                }
                val value = currentConfig[it]?.toIntOrNull() ?: defaultConfig[it]
                if (value != null) {
                    requestData.put(it, value)
                }
            }
        }
        else if (TextUtils.equals(action, "settimer")) {
        }
        // The caller's data is added last, so its keys override both the base fields and the
        // filled-in settings.
        requestData.putAll(data)
        request.payloadObj = GsonUtils.toJson(requestData)
        // With 指令提示 on (the debug options), the command log keeps what was sent.
        if (KVUtils.getData("float_window_mmid", "command_log_open", 0) == 1) CommandLogFragment.saveLog(action, requestData)
        // Responses are ignored; only publish failures are reported.
        LinkKit.getInstance().publish(request, object : IConnectSendListener {
            override fun onResponse(aRequest: ARequest?, aResponse: AResponse?) {
            }

            override fun onFailure(aRequest: ARequest?, aError: AError?) {
                ExceptionManager.get().report(IllegalStateException("MQTT sendcommand onFailure error=>${aError?.code ?: ""} ${aError?.msg ?: ""}"))
            }
        })
    }
}
