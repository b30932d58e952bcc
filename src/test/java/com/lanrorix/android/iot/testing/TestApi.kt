package com.lanrorix.android.iot.testing

import android.os.Looper
import com.lanrorix.android.iot.stub.server.ApiServer
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The stand-in API server the app talks to in tests: one per run, set before the first call. */
object TestApi {
    val server: ApiServer by lazy {
        ApiServer.start().also { System.setProperty("api.base.url", it.url()) }
    }

    /** A fresh install: KVUtils' store opened once per run moves to this test's own files. */
    fun freshInstall() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    /** Runs the main looper, letting the clock and the network move on, until done() or 10 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
