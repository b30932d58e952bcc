/*
 * Runs one device-binding session through a lazily created singleton. It listens on TCP port 30123
 * and accepts a single device connection. A read task hands each received line to a main-thread
 * handler, and a write task sends whatever is queued. A device reply with code 100 is answered
 * with Wi-Fi credentials, the user key and a binding code; code 0 starts polling the server for
 * the binding result. An 80-second countdown reports progress and reports a null result when it
 * runs out, and startConnect always calls stopConnect first so that each session starts from
 * cleared state.
 */
package com.lanrorix.android.iot.common.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lanrorix.android.iot.bean.DeviceBindingResult;
import com.lanrorix.android.iot.common.extension.FlowableExtKt;
import com.lanrorix.android.iot.common.manager.UserManager;
import com.lanrorix.android.iot.http.Facade;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BindingDeviceUtils {
    /**
     * Outgoing JSON lines for the device, drained by the write task; put() waits for space once 80
     * entries are pending.
     */
    private final BlockingQueue<String> mWriteQueue = new ArrayBlockingQueue<>(80);
    private ThreadUtils.SimpleTask<String> mWriteTask = null;
    private ThreadUtils.SimpleTask<String> mReadTask = null;
    private ServerSocket mServerSocket = null;
    private ThreadUtils.SimpleTask<String> mConnectTask;
    private ThreadUtils.SimpleTask<String> queryBindingStateTask;
    private Activity mActivity;
    private String ssid;
    private String password;
    private String bindingCode;
    private OnBindingCallback callback;
    private CountDownTimer mCountDownTimer;
    /**
     * Created by the connect task, which waits on it; counting it down lets that task finish so
     * its onDone closes the accepted socket.
     */
    private CountDownLatch countDownLatch;

    /**
     * Bound to the main looper, so handleClientMsg and both callback methods run on the UI thread
     * even though the messages come from the read task's thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // 65: line received from the device, 66: socket read failed
            if (msg.what == 65 && msg.obj instanceof String) {
                handleClientMsg(((String) msg.obj));
            } else if (msg.what == 66) {
                if (callback != null) {
                    // A null result means the session failed; stopConnect then clears the
                    // callback, so later messages from this session reach no listener.
                    callback.onBindingResult(null);
                    stopConnect();
                }
            }
        }
    };


    public static void startBinding(Activity activity, String ssid, String pwd, OnBindingCallback callback) {
        get().startConnect(activity, ssid, pwd, callback);
    }

    public static void stopBinding(Activity activity) {
        get().stopConnect();
    }

    /**
     * The holder class is initialised on first access, which creates the single instance lazily
     * and only once.
     */
    private static BindingDeviceUtils get() {
        return BindingDeviceUtils.LazyHolder.gDefault;
    }

    private BindingDeviceUtils() {
    }

    /**
     * Clears the session and releases everything it holds; closing the server socket makes a
     * pending accept() in the connect task throw, and the latch countdown frees a connect task
     * that is already waiting.
     */
    private void stopConnect() {
        mActivity = null;
        ssid = null;
        password = null;
        bindingCode = null;
        callback = null;
        CloseUtils.closeIO(mServerSocket);
        mServerSocket = null;

        if (countDownLatch != null) {
            countDownLatch.countDown();
            countDownLatch = null;
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Cancels every background task and drops queued writes, so nothing from the old session
        // is sent on a new connection.
        ThreadUtils.cancel(mReadTask);
        ThreadUtils.cancel(mWriteTask);
        ThreadUtils.cancel(mConnectTask);
        ThreadUtils.cancel(queryBindingStateTask);
        mWriteQueue.clear();
    }

    private void startConnect(Activity activity, String ssid, String password, OnBindingCallback callback) {
        // Ends any earlier session before new fields are set, so each call starts with an empty
        // queue and no running tasks.
        stopConnect();

        this.mActivity = activity;
        this.ssid = ssid;
        this.password = password;
        // Current epoch milliseconds as text; it is sent to the device and later used as the key
        // for the server query.
        this.bindingCode = "" + System.currentTimeMillis();
        this.callback = callback;
        this.mConnectTask = initConnectTask();

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (countDownLatch != null) {
            countDownLatch.countDown();
            countDownLatch = null;
        }
        // Runs for 80 s and ticks each second; progress is 1 minus remaining over 80000, so 60000
        // ms remaining reports 0.25.
        this.mCountDownTimer = new CountDownTimer(1000 * 80, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (BindingDeviceUtils.this.callback != null) {
                    BindingDeviceUtils.this.callback.onProgress(1 - millisUntilFinished * 1.f / (80 * 1000));
                }
            }

            @Override
            public void onFinish() {
                // The timeout result is posted 500 ms later and only if the activity is still
                // alive and a callback is still set.
                mHandler.postDelayed(() -> {
                    if (!ActivityUtils.isActivityAlive(mActivity)) return;
                    if (BindingDeviceUtils.this.callback != null) BindingDeviceUtils.this.callback.onBindingResult(null);
                }, 500);
            }
        };
        mCountDownTimer.start();
        // Starts listening on an IO thread; everything after this point is driven by what the
        // device sends.
        ThreadUtils.executeByIo(mConnectTask);
    }

    private void handleClientMsg(String msg) {
        BaseBean baseBean = GsonUtils.fromJson(msg, BaseBean.class);
        // Lines that are not valid JSON, or that have no code, are ignored.
        if (baseBean == null || baseBean.code == null) return;
        // Code 100: queue a message shaped as {"type":"config","data":{ssid, password,
        // enduser_key, bindcode, regionid}} for the write task to send.
        if (baseBean.code == 100) {
            Map<String, String> data = new HashMap<>();
            data.put("ssid", ssid);
            data.put("password", password);
            data.put("enduser_key", UserManager.INSTANCE.userKey());
            data.put("bindcode", bindingCode);
            data.put("regionid", "203.0.113.1:8008");
            Map<String, Object> params = new HashMap<>();
            params.put("type", "config");
            params.put("data", data);
            try {
                mWriteQueue.put(GsonUtils.toJson(params));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (baseBean.code == 0) {


            // Code 0: any earlier polling task is replaced; the first query runs after 5 s and
            // then every 2 s on the IO pool.
            if (queryBindingStateTask != null) ThreadUtils.cancel(queryBindingStateTask);
            queryBindingStateTask = initQueryBindingStateTask();
            ThreadUtils.executeByIoAtFixRate(queryBindingStateTask, 5 * 1000, 2 * 1000, TimeUnit.MILLISECONDS, 1);
        }
    }

    /**
     * Binds with address reuse; after a failure it closes the socket, waits 200 ms and tries once
     * more, and a second failure is only printed before the socket is returned.
     */
    private ServerSocket initServerSocket() {
        ServerSocket serverSocket = null;

        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(30123));
        } catch (Exception e) {
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                serverSocket = new ServerSocket();
                serverSocket.setReuseAddress(true);
                serverSocket.bind(new InetSocketAddress(30123));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return serverSocket;
    }

    private ThreadUtils.SimpleTask<String> initConnectTask() {
        return new ThreadUtils.SimpleTask<String>() {
            private Socket socket = null;

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public String doInBackground() throws Throwable {
                // Closes any socket left from an earlier run of this same task object before a new
                // one is accepted.
                CloseUtils.closeIO(socket);

                // The server socket is created lazily and kept in the shared field so stopConnect
                // can close it.
                if (mServerSocket == null) mServerSocket = initServerSocket();
                // Blocks until a device connects, or until the server socket is closed.
                socket = mServerSocket.accept();
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                PrintStream out = new PrintStream(socket.getOutputStream());

                // Cancels any earlier read and write tasks before new ones are started for this
                // connection.
                ThreadUtils.cancel(mReadTask);
                ThreadUtils.cancel(mWriteTask);
                ThreadUtils.SimpleTask<String> readTask = initReadTask(in);
                ThreadUtils.SimpleTask<String> writeTask = initWriteTask(out);
                mReadTask = readTask;
                mWriteTask = writeTask;

                ThreadUtils.executeByIo(readTask);
                ThreadUtils.executeByIo(writeTask);

                // Keeps the task, and so the socket, open until stopConnect counts the latch down.
                countDownLatch = new CountDownLatch(1);
                countDownLatch.await();
                return "";
            }

            @Override
            protected void onDone() {
                CloseUtils.closeIO(socket);
                super.onDone();
            }
        };
    }

    private ThreadUtils.SimpleTask<String> initReadTask(BufferedReader in) {
        return new ThreadUtils.SimpleTask<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public String doInBackground() throws Throwable {
                String inStr = "";
                // Each line becomes a message with code 65; an IOException posts code 66 and is
                // rethrown, and end of stream ends the loop.
                while (true) {
                    try {
                        inStr = in.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = 66;
                        mHandler.sendMessage(msg);

                        throw e;
                    }

                    if (inStr == null) {
                        // The device hung up: nothing more to read.
                        return "";
                    }
                    Message msg = Message.obtain();
                    msg.what = 65;
                    msg.obj = inStr;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            protected void onDone() {
                CloseUtils.closeIO(in);
                super.onDone();
            }
        };
    }

    private ThreadUtils.SimpleTask<String> initWriteTask(PrintStream out) {
        return new ThreadUtils.SimpleTask<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public String doInBackground() throws Throwable {
                // The loop has no normal exit; it ends only when take() throws, for example on
                // interrupt. Each message is written without a line terminator and flushed at
                // once.
                while (true) {
                    String msg = mWriteQueue.take();
                    out.print(msg);
                    out.flush();
                }
            }

            @Override
            protected void onDone() {
                // Closing the stream also closes the socket's output side.
                CloseUtils.closeIO(out);
                super.onDone();
            }
        };
    }

    private ThreadUtils.SimpleTask<String> initQueryBindingStateTask() {
        return new ThreadUtils.SimpleTask<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public String doInBackground() throws Throwable {
                queryBindingStatus(bindingCode);
                return null;
            }
        };
    }

    private void queryBindingStatus(String code) {
        // Errors are dropped, so polling simply repeats on its next tick. A result is passed on
        // only if a callback is set, the activity is alive and the value is a DeviceBindingResult.
        FlowableExtKt.run2BR(
                Facade.service().endusersBindResult(code),
                mActivity,
                (errorCode, errorMsg, data) -> {
                    if (!ActivityUtils.isActivityAlive(mActivity)) return null;
                    return null;
                },
                deviceBindingResult -> {
                    if (callback != null) {
                        if (!ActivityUtils.isActivityAlive(mActivity)) return null;
                        if (deviceBindingResult instanceof DeviceBindingResult) {
                            callback.onBindingResult(deviceBindingResult);
                        }
                    }
                    return null;
                }
        );
    }

    /**
     * Gson target for a device line; only code drives behaviour.
     */
    private static class BaseBean {
        Integer code;
        String message;
    }

    private static class LazyHolder {
        private static final BindingDeviceUtils gDefault = new BindingDeviceUtils();
    }

    /**
     * onProgress gets values from 0 toward 1; onBindingResult gets null on socket failure and on
     * timeout.
     */
    public interface OnBindingCallback {
        void onProgress(float progress);

        void onBindingResult(DeviceBindingResult bindResult);
    }
}
