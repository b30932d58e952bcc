/*
 * Callback giving bytes read so far and the total content length per URL.
 */
package com.lanrorix.android.iot.common.http;

import okhttp3.HttpUrl;

public interface ResponseProgressListener {
    void update(HttpUrl url, long bytesRead, long contentLength);
}
