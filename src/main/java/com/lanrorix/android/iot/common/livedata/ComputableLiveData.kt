package com.lanrorix.android.iot.common.livedata

import androidx.lifecycle.LiveData
import com.lanrorix.android.iot.common.manager.Dispatcher
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData whose value is computed off the main thread by compute(), when it first becomes
 * active and again after invalidate() while it is observed.
 */
abstract class ComputableLiveData<T> : LiveData<T?>() {
    private val invalid = AtomicBoolean(true)
    private val computing = AtomicBoolean(false)

    /** The LiveData to observe. */
    val liveData: LiveData<T?>
        get() = this

    /** Runs on a background thread; its result is posted as the value. */
    protected abstract fun compute(): T?

    override fun onActive() {
        refresh()
    }

    /** Marks the value stale and computes it again if anyone observes it. */
    fun invalidate() {
        invalid.set(true)
        // With no observers the flag stays set, and onActive computes the value later.
        if (hasActiveObservers()) {
            refresh()
        }
    }

    private fun refresh() {
        Dispatcher.get().submit {
            // Checks invalid again after releasing computing, so an invalidate that came while
            // another run held the flag is not lost.
            while (invalid.get() && computing.compareAndSet(false, true)) {
                try {
                    var value: T? = null
                    var computed = false
                    // Computes again while an invalidate came in during compute. Only the last
                    // value is posted.
                    while (invalid.compareAndSet(true, false)) {
                        computed = true
                        value = try {
                            compute()
                        } catch (e: Exception) {
                            // A failing compute posts null as the value.
                            null
                        }
                    }
                    if (computed) {
                        postValue(value)
                    }
                } finally {
                    computing.set(false)
                }
            }
        }
    }
}
