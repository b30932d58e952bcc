/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * For now the connection is kept in memory: init "connects" as the device the params name, and
 * publish on a connected kit records the message (getPublished, for tests) and answers it; there
 * is no broker behind it yet (the device-home issue hands this to a real MQTT client).
 */
package com.aliyun.alink.linkkit.api;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.dm.api.DeviceInfo;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttPublishRequest;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;
import com.aliyun.alink.linksdk.tools.AError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkKit {

    private static final LinkKit INSTANCE = new LinkKit();

    private DeviceInfo deviceInfo;

    private final List<MqttPublishRequest> published = new ArrayList<>();

    private LinkKit() {
    }

    public static LinkKit getInstance() {
        return INSTANCE;
    }

    /**
     * Connects as the params' device. A kit already connected must be deinit first.
     */
    public void init(Context context, LinkKitInitParams params, ILinkKitConnectListener listener) {
        DeviceInfo info = params == null ? null : params.deviceInfo;
        AError error = null;
        synchronized (this) {
            if (deviceInfo != null) {
                error = new AError(1, "LinkKit already initialized, call deinit first");
            } else if (info == null || TextUtils.isEmpty(info.productKey) || TextUtils.isEmpty(info.deviceName)
                    || TextUtils.isEmpty(info.deviceSecret)) {
                error = new AError(2, "deviceInfo needs productKey, deviceName and deviceSecret");
            } else {
                deviceInfo = info;
            }
        }
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onInitDone(null);
        }
    }

    public synchronized void deinit() {
        deviceInfo = null;
    }

    public void publish(MqttPublishRequest request, IConnectSendListener listener) {
        synchronized (this) {
            if (deviceInfo == null) {
                listener.onFailure(request, new AError(3, "LinkKit not connected"));
                return;
            }
            published.add(request);
        }
        listener.onResponse(request, new AResponse());
    }

    /**
     * Stand-in only: the requests published so far, oldest first.
     */
    public synchronized List<MqttPublishRequest> getPublished() {
        return Collections.unmodifiableList(new ArrayList<>(published));
    }
}
