package com.lanrorix.android.iot.testing

import android.os.Looper
import com.blankj.utilcode.util.GsonUtils
import com.lanrorix.android.iot.bean.AccountsLogin
import com.lanrorix.android.iot.common.http.OkHttpManager
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.mqtt.MQTT
import com.lanrorix.android.iot.stub.device.MqttDevice
import com.lanrorix.android.iot.stub.server.ApiServer
import com.lanrorix.android.iot.stub.server.ServerState
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptSubscribeMessage
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

/** The stand-in API server the app talks to in tests: one per run, set before the first call. */
object TestApi {
    val server: ApiServer by lazy {
        // The first read starts the server and the broker and sets api.base.url; until then that
        // property is unset.
        ApiServer.start().also { System.setProperty("api.base.url", it.url()); startMqtt(it) }
    }

    /**
     * A fresh install: KVUtils' store opened once per run moves to this test's own files. Answers
     * still on their way to the last test's pages (a refused token logs out) are handled first.
     */
    fun freshInstall() {
        val http = OkHttpManager.get().okHttpClient.dispatcher()
        // Waits for every running OkHttp call to finish, up to the 30 s limit of waitUntil.
        waitUntil { http.runningCallsCount() == 0 }
        // Runs the callbacks those calls posted before MMKV is pointed at this test's files.
        shadowOf(Looper.getMainLooper()).idle()
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    /** Runs the main looper, letting the clock and the network move on, until done() or 30 s. */
    fun waitUntil(done: () -> Boolean) {
        // On timeout this returns without failing, so the caller must check the condition itself.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round moves the looper clock 100 ms but real time only about 20 ms, so the 30 s
            // limit covers up to about 150 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The MQTT broker (moquette) on loopback that mqtt/info names, started with the server. */
    lateinit var broker: Server
    /** The MQTT device stand-in on the broker. */
    lateinit var device: MqttDevice
    /** Topic filters subscribed on the broker so far. */
    val subscriptions: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The broker admits the credentials mqtt/info handed out, and anonymous clients (the device, the server). */
    private fun startMqtt(server: ApiServer) {
        val state = server.state()
        // Port 0 asks for a free loopback port; the socket is closed so the broker can bind that
        // port.
        val port = java.net.ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        val config = MemoryConfig(Properties()).apply {
            mapOf("host" to "127.0.0.1", "port" to "$port", "allow_anonymous" to "true",
                "persistence_enabled" to "false", "telemetry_enabled" to "false").forEach { (k, v) -> setProperty(k, v) }
        }
        val subscribed = object : AbstractInterceptHandler() {
            override fun getID() = "subscriptions"
            override fun onSessionLoopError(error: Throwable) {}
            // Every filter is recorded here, and mqttLogin polls this set.
            override fun onSubscribe(msg: InterceptSubscribeMessage) { subscriptions.add(msg.topicFilter) }
        }
        val auth = IAuthenticator { _, user, password ->
            password != null && synchronized(state) { state.mqttPasswords[user] } == String(password)
        }
        broker = Server().apply { startServer(config, listOf(subscribed), null, auth, null) }
        // The port is stored before the device and the server connect to the URL built from it.
        state.mqttPort = port
        System.setProperty("mqtt.broker.url", "tcp://${state.mqttHost}:$port")
        device = MqttDevice.start(System.getProperty("mqtt.broker.url"))
        server.listen(System.getProperty("mqtt.broker.url"))
    }

    /** Logs a server user into the app, as a login answer from the server is saved. */
    fun login(user: ServerState.User) =
        UserManager.saveUserInfo(GsonUtils.fromJson(GsonUtils.toJson(server.state().login(user)), AccountsLogin::class.java))

    /** Logs a server user into the app and waits until its MQTT session has subscribed its topics. */
    fun mqttLogin(user: ServerState.User) {
        login(user)
        // A test that ended with an init under way leaves MQTT waiting for an answer the looper dropped.
        (MQTT::class.java.getDeclaredField("isIniting").apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
        MQTT.doDeInit()
        // MQTT.init() is retried each round until a "/status" filter holding the user's key has
        // been subscribed.
        waitUntil { MQTT.init(); subscriptions.any { it.contains(user.userKey) && it.endsWith("/status") } }
    }

    /** A user's tap: CommonUtils.isFastClick drops a tap within 200 ms of the last one. */
    fun tap(view: android.view.View) {
        // 250 ms is past the 200 ms window, so this tap is not dropped.
        Thread.sleep(250)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next toast after an action that may wait on the network. */
    fun toastAfter(action: () -> Unit): String? {
        // Without the reset, a toast from earlier would end the wait at once.
        org.robolectric.shadows.ShadowToast.reset()
        action()
        waitUntil { latestToast() != null }
        // Null if no toast appeared within 30 s.
        return latestToast()
    }

    /** The latest toast's text: ToastUtils shows it in its own view, which ShadowToast.getTextOfLatestToast() does not read. */
    fun latestToast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
}
