package com.lanrorix.android.iot.common.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Dispatcher {

    private static final Singleton<Dispatcher> gDefault = new Singleton<Dispatcher>() {
        @Override
        protected Dispatcher create() {
            return new Dispatcher();
        }
    };
    /**
     * A scheduled pool never grows past its core size, so it keeps one worker per processor.
     */
    private static final ScheduledExecutorService sDiskIOThreadExecutor =
            Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
    /**
     * Goes through Dispatcher.get() on each call, so it posts to the main looper from any thread.
     */
    private static final Executor sMainThreadExecutor = runnable -> Dispatcher.get().postUI(runnable);
    private final Object mLock = new Object();
    private Handler mMainHandler;

    public static Dispatcher get() {
        return gDefault.get();
    }


    /**
     * Submits a task to the IO Thread pool.
     */
    public void submit(Runnable task) {
        sDiskIOThreadExecutor.execute(task);
    }

    /**
     * Submits a task to the IO Thread pool.
     */
    public void submit(Runnable task, long doAfterMillis) {
        // Delay is in milliseconds, measured from submission.
        sDiskIOThreadExecutor.schedule(task, doAfterMillis, TimeUnit.MILLISECONDS);
    }


    /**
     * Submits a worker task to the IO Thread pool.
     *
     * @param workTask task to be run in IO thread
     * @param callback optional work task to be run in the thread that called this method.
     */
    public void submitWorkTask(Runnable workTask, Runnable callback) {
        // Captured on the calling thread so the callback returns to it, not to the IO thread; a
        // thread without a looper gets it on the UI thread.
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        Runnable task = () -> {
            workTask.run();
            // If workTask throws, the callback is skipped.
            if (callback != null) {
                handler.post(callback);
            }
        };
        sDiskIOThreadExecutor.execute(task);
    }

    /**
     * Submits a worker task to the IO Thread pool.
     *
     * @param workTask task to be run in IO thread
     * @param callback optional callback run on the UI Thread.
     */
    public void submit(Runnable workTask, Runnable callback) {
        Runnable task = () -> {
            workTask.run();

            if (callback != null) {
                postUI(callback);
            }
        };
        sDiskIOThreadExecutor.execute(task);
    }

    /**
     * Double-checked creation; the field is not volatile, so a second Handler may occasionally be
     * built, which is harmless because it targets the same main looper.
     */
    private Handler getMainHandler() {
        if (mMainHandler == null) {
            synchronized (mLock) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mMainHandler;
    }

    /**
     * Publishes a Runnable to the UI Thread.
     *
     * @param action Runnable to be run on the UI Thread.
     */
    public void postUI(Runnable action) {
        getMainHandler().post(action);
    }

    /**
     * Publishes a Runnable to the UI Thread with a delay.
     *
     * @param action Runnable to be run on the UI Thread.
     * @param delay  Time to wait before running the task.
     */
    public void postUIDelay(Runnable action, long delay) {
        getMainHandler().postDelayed(action, delay);
    }

    /**
     * An {@link Executor} that forwards tasks to the UIThread.
     */
    public static Executor getUIExecutor() {
        return sMainThreadExecutor;
    }

    /**
     * An {@link Executor} that forwards tasks to the IOThread.
     */
    public static Executor getIOExecutor() {
        return sDiskIOThreadExecutor;
    }

    /**
     * Whether the current thread is the main thread.
     */
    public boolean isMainThread() {
        // Compares thread identity rather than loopers, so a prepared background looper still
        // counts as not main.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


}
