/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * It hands the work on to the Eclipse Paho MQTT client: init connects as the params' device, with
 * the credentials the platform derives from the device triple (client id productKey.deviceName,
 * user name deviceName&productKey; the password is the device secret, not a signature), to the
 * broker the system property mqtt.broker.url names (default: LinkKit's endpoint for the product).
 * Messages of subscribed topics go to the push listeners; a lost connection is reported as
 * DISCONNECTED, and the client reconnects by itself.
 */
package com.aliyun.alink.linkkit.api;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.dm.api.DeviceInfo;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.MqttConfigure;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttPublishRequest;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttSubscribeRequest;
import com.aliyun.alink.linksdk.cmp.core.base.AMessage;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.cmp.core.base.ConnectState;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectNotifyListener;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSubscribeListener;
import com.aliyun.alink.linksdk.tools.AError;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinkKit {

    private static final LinkKit INSTANCE = new LinkKit();

    private MqttAsyncClient client;

    private final List<IConnectNotifyListener> pushListeners = new CopyOnWriteArrayList<>();

    private LinkKit() {
    }

    public static LinkKit getInstance() {
        return INSTANCE;
    }

    /**
     * Connects as the params' device; the listener hears the outcome on the client's thread. A kit
     * already connected must be deinit first.
     */
    public void init(Context context, LinkKitInitParams params, ILinkKitConnectListener listener) {
        DeviceInfo info = params == null ? null : params.deviceInfo;
        MqttAsyncClient created;
        synchronized (this) {
            if (client != null) {
                listener.onError(new AError(1, "LinkKit already initialized, call deinit first"));
                return;
            }
            if (info == null || TextUtils.isEmpty(info.productKey) || TextUtils.isEmpty(info.deviceName)
                    || TextUtils.isEmpty(info.deviceSecret)) {
                listener.onError(new AError(2, "deviceInfo needs productKey, deviceName and deviceSecret"));
                return;
            }
            String broker = System.getProperty("mqtt.broker.url",
                    "tcp://" + info.productKey + ".iot-as-mqtt.cn-shanghai.aliyuncs.com:1883");
            try {
                created = new MqttAsyncClient(broker, info.productKey + "." + info.deviceName, new MemoryPersistence());
            } catch (MqttException e) {
                listener.onError(new AError(e.getReasonCode(), String.valueOf(e.getMessage())));
                return;
            }
            client = created;
        }
        String connectId = created.getClientId();
        created.setCallback(new MqttCallbackExtended() {
            // A completed connect or an automatic reconnect is not passed on to the push listeners
            // here, so they only ever hear DISCONNECTED; LinkKit itself also reports connection
            // state changes such as CONNECTED through onConnectStateChange.
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
            }

            @Override
            public void connectionLost(Throwable cause) {
                for (IConnectNotifyListener push : pushListeners) {
                    push.onConnectStateChange(connectId, ConnectState.DISCONNECTED);
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                AMessage aMessage = new AMessage();
                aMessage.data = message.getPayload();
                for (IConnectNotifyListener push : pushListeners) {
                    if (push.shouldHandle(connectId, topic)) {
                        push.onNotify(connectId, topic, aMessage);
                    }
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(info.deviceName + "&" + info.productKey);
        options.setPassword(info.deviceSecret.toCharArray());
        options.setKeepAliveInterval(MqttConfigure.getKeepAliveInterval());
        options.setCleanSession(false);
        options.setAutomaticReconnect(true);
        try {
            created.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    listener.onInitDone(null);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    drop(created);
                    listener.onError(new AError(3, String.valueOf(e)));
                }
            });
        } catch (MqttException e) {
            drop(created);
            listener.onError(new AError(e.getReasonCode(), String.valueOf(e.getMessage())));
        }
    }

    /** Disconnects and forgets the client; blocks for a moment, so it runs off the main thread. */
    public void deinit() {
        MqttAsyncClient current;
        synchronized (this) {
            current = client;
            client = null;
        }
        if (current == null) {
            return;
        }
        try {
            if (current.isConnected()) {
                current.disconnect().waitForCompletion(2000);
            }
            current.close(true);
        } catch (MqttException ignored) {
        }
    }

    private synchronized void drop(MqttAsyncClient failed) {
        if (client == failed) {
            client = null;
        }
        try {
            failed.close(true);
        } catch (MqttException ignored) {
        }
    }

    /** Adds a listener for the messages of subscribed topics and the connection state. */
    public void registerOnPushListener(IConnectNotifyListener listener) {
        if (!pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    /** Subscribes to (or leaves) the request's topic; the listener may be null. */
    public void subscribe(MqttSubscribeRequest request, IConnectSubscribeListener listener) {
        MqttAsyncClient current;
        synchronized (this) {
            current = client;
        }
        IMqttActionListener done = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(IMqttToken token, Throwable e) {
                if (listener != null) {
                    listener.onFailure(new AError(4, String.valueOf(e)));
                }
            }
        };
        try {
            if (current == null) {
                throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
            }
            if (request.isSubscribe) {
                current.subscribe(request.topic, request.qos, null, done);
            } else {
                current.unsubscribe(request.topic, null, done);
            }
        } catch (MqttException e) {
            done.onFailure(null, e);
        }
    }

    /** Publishes the payload (a String as UTF-8, or bytes) to the request's topic. */
    public void publish(MqttPublishRequest request, IConnectSendListener listener) {
        MqttAsyncClient current;
        synchronized (this) {
            current = client;
        }
        Object payload = request.payloadObj;
        byte[] bytes = payload instanceof byte[] ? (byte[]) payload
                : String.valueOf(payload).getBytes(StandardCharsets.UTF_8);
        try {
            if (current == null) {
                throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
            }
            current.publish(request.topic, bytes, request.qos, false, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    listener.onResponse(request, new AResponse());
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    listener.onFailure(request, new AError(5, String.valueOf(e)));
                }
            });
        } catch (MqttException e) {
            listener.onFailure(request, new AError(e.getReasonCode(), String.valueOf(e.getMessage())));
        }
    }
}
