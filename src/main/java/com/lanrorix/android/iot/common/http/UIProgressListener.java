/*
 * UI-side progress callback with a granularity threshold and byte counts.
 */
package com.lanrorix.android.iot.common.http;

public interface UIProgressListener {
    float getGranualityPercentage();

    void onProgress(long bytesRead, long contentLength);
}
