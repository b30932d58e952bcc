/*
 * Stand-in for a breaker device being added (not rebuilt here): the device side of the local
 * binding exchange in common/util/BindingDeviceUtils. It connects to the app's socket on loopback
 * port 30123, sends {"code":100}, takes the app's {"type":"config","data":{...}}, answers
 * {"code":0} and, as the real device does once it is on the network, reports the bind code and
 * user key it was sent to the cloud (the stand-in ApiServer). The regionid it is sent is kept as
 * data, never called. Then it hangs up, leaving its access-point mode; one that loses power after
 * its hello (powerFailsAfterHello) drops the link at once, without a goodbye.
 */
package com.lanrorix.android.iot.stub.device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.lanrorix.android.iot.stub.server.ApiServer;
import com.lanrorix.android.iot.stub.server.BindEndpoints;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class BindingDevice {
    public static final int APP_PORT = 30123;

    private final ApiServer cloud;
    public final String productKey;
    public final String deviceKey;
    /** Set before start(): the link drops right after {"code":100}, as when the device loses power. */
    public volatile boolean powerFailsAfterHello;
    /** The config data the app sent (ssid, password, enduser_key, bindcode, regionid), once sent. */
    public volatile Map<String, String> config;

    public BindingDevice(ApiServer cloud, String productKey, String deviceKey) {
        this.cloud = cloud;
        this.productKey = productKey;
        this.deviceKey = deviceKey;
    }

    /** Powers the device on: it goes through the exchange on its own thread. */
    public BindingDevice start() {
        Thread thread = new Thread(this::run, "binding-device-" + deviceKey);
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    private void run() {
        try (Socket s = connect()) {
            OutputStream out = s.getOutputStream();
            out.write("{\"code\":100}\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            if (powerFailsAfterHello) {
                s.setSoLinger(true, 0); // no goodbye: the app's side sees a reset
                return;
            }
            // The app writes its message without a line end: read one JSON value.
            JsonReader in = new JsonReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            JsonObject message = JsonParser.parseReader(in).getAsJsonObject();
            if (!"config".equals(message.get("type").getAsString())) {
                return;
            }
            config = new Gson().fromJson(message.get("data"), new TypeToken<Map<String, String>>() {
            }.getType());
            out.write("{\"code\":0}\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            BindEndpoints.deviceBound(cloud, config.get("enduser_key"), config.get("bindcode"), productKey, deviceKey);
        } catch (IOException | RuntimeException e) {
            // The link dropped.
        }
    }

    /** Keeps trying for 20 s while the app is not listening yet. */
    private Socket connect() throws IOException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            try {
                return new Socket(InetAddress.getLoopbackAddress(), APP_PORT);
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }
}
