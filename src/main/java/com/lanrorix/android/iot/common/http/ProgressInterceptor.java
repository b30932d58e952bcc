/*
 * OkHttp interceptor that holds a response-progress listener and exposes two shared static maps,
 * keyed by string, for progress values and UI listeners.
 */
package com.lanrorix.android.iot.common.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    /**
     * Static, so every instance and any other code read and write one shared table.
     */
    public static final Map<String, Long> sProgresses = new HashMap<>();
    public static final Map<String, UIProgressListener> sListeners = new HashMap<>();

    private ResponseProgressListener mListener;

    public ProgressInterceptor(ResponseProgressListener listener) {
        mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
