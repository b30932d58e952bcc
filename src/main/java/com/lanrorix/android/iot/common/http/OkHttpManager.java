package com.lanrorix.android.iot.common.http;

import com.lanrorix.android.iot.common.manager.UserManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Process-wide owner of the HTTP client, built on the first get().
 */
public class OkHttpManager {
    /**
     * One client for all Retrofit services, so they share its connection pool.
     */
    private final OkHttpClient mOkHttpClient;

    private OkHttpManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The saved access token goes on every call of a logged-in user.
                    Request request = chain.request();
                    // Checked on each call, so logging in or out takes effect without rebuilding
                    // the client. header() replaces any Authorization header already on the
                    // request.
                    if (UserManager.INSTANCE.isLogin()) {
                        request = request.newBuilder()
                                .header("Authorization", UserManager.INSTANCE.accessToken())
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static OkHttpManager get() {
        return InstanceHolder.instance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * The JVM initialises this class on its first use, so the instance is built lazily and once
     * across threads.
     */
    private static class InstanceHolder {
        private static final OkHttpManager instance = new OkHttpManager();
    }
}
