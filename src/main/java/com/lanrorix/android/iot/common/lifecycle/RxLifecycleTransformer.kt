/*
 * One transformer serves both Observable and Flowable streams. Each apply ends the upstream at the
 * first item of the until stream.
 */
package com.lanrorix.android.iot.common.lifecycle

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import org.reactivestreams.Publisher

/**
 * Ends a stream when the given lifecycle stream emits.
 */
class RxLifecycleTransformer<T>(private val until: Observable<*>) : FlowableTransformer<T, T>, ObservableTransformer<T, T> {

    /**
     * The until stream is turned into a Flowable, keeping only its latest item under backpressure.
     */
    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.takeUntil(until.toFlowable(io.reactivex.BackpressureStrategy.LATEST))

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.takeUntil(until)
}
