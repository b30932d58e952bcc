package com.lanrorix.android.iot.common.manager;

/**
 * Lazily creates one instance on first get(), safe across threads.
 */
public abstract class Singleton<T> {
    /**
     * Volatile, so a thread that does not take the lock still sees a fully built instance.
     */
    private volatile T mInstance;

    protected abstract T create();

    public final T get() {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    // create runs at most once, unless it returns null; then the next get calls it
                    // again.
                    mInstance = create();
                }
            }
        }
        return mInstance;
    }
}
