package com.lanrorix.android.iot.common.lifecycle

import androidx.lifecycle.Lifecycle
import io.reactivex.Observable

/**
 * Binds Rx streams to a lifecycle event stream.
 */
object RxLifecycle {

    /** A transformer that ends the stream when the lifecycle reaches event. */
    @JvmStatic
    fun <T> bindUntilEvent(lifecycle: Observable<Lifecycle.Event>, event: Lifecycle.Event): RxLifecycleTransformer<T> =
        RxLifecycleTransformer(lifecycle.filter { it == event }.take(1))
}
