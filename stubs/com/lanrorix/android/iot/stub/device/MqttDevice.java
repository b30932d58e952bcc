/*
 * Stand-in for the breaker devices on the MQTT side (not rebuilt here): one plain client on the
 * broker that acts as every device an app commands. It hears what apps publish to their
 * command_up topic ({enduserId, reqid, action, deviceId, K000...}) and answers on the same app's
 * topics beside it. Every K000 value a command sets is kept as that shunt's state (the shunt is
 * K00010A02 for setparamater, K00010C02 for settimer, else K00010902); setparamater and settimer
 * are echoed on command_down ({deviceId, action, K000...}); then the shunt's state is reported on
 * status ({deviceId, K00010902, K000...}), so subquery (no K000 values besides the shunt) answers
 * with it, and the device's own status (K00010902 0) with K000111, the number of its shunts online
 * (those it has state for). A device's own readings change with report(), sent on status to the
 * app that last commanded that device. In memory only.
 */
package com.lanrorix.android.iot.stub.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MqttDevice {
    private static final String UP = "command_up";

    private final MqttAsyncClient client;
    /** "deviceId-shunt" to the shunt's K000 values. */
    private final Map<String, JsonObject> shunts = new HashMap<>();
    private final List<JsonObject> commands = new ArrayList<>();
    /** deviceId to the topic base of the app that last commanded it. */
    private final Map<String, String> apps = new HashMap<>();

    private MqttDevice(MqttAsyncClient client) {
        this.client = client;
    }

    /** Connects (anonymously) to the broker, e.g. tcp://127.0.0.1:1883, and listens for commands. */
    public static MqttDevice start(String brokerUrl) throws MqttException {
        MqttAsyncClient client = new MqttAsyncClient(brokerUrl, "stub_device", new MemoryPersistence());
        MqttDevice device = new MqttDevice(client);
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws MqttException {
                if (topic.endsWith("/" + UP)) {
                    device.answer(topic.substring(0, topic.length() - UP.length()),
                            JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        client.connect().waitForCompletion(5000);
        client.subscribe("#", 0).waitForCompletion(5000);
        return device;
    }

    /** The commands heard so far, oldest first. */
    public synchronized List<JsonObject> commands() {
        return new ArrayList<>(commands);
    }

    private void answer(String topicBase, JsonObject command) throws MqttException {
        String action = command.has("action") ? command.get("action").getAsString() : "";
        String deviceId = command.get("deviceId").getAsString();
        String shuntKey = action.equals("setparamater") ? "K00010A02"
                : action.equals("settimer") ? "K00010C02" : "K00010902";
        String shunt = command.has(shuntKey) ? command.get(shuntKey).getAsString() : "0";
        synchronized (this) {
            commands.add(command);
            apps.put(deviceId, topicBase);
            kValues(command, state(deviceId, shunt));
        }
        if (action.equals("setparamater") || action.equals("settimer")) {
            JsonObject reply = new JsonObject();
            reply.add("deviceId", command.get("deviceId"));
            reply.addProperty("action", action);
            kValues(command, reply);
            client.publish(topicBase + "command_down", reply.toString().getBytes(StandardCharsets.UTF_8), 0, false);
        }
        reportStatus(deviceId, shunt);
    }

    /** The shunt's state, made when the device first hears of it. */
    private JsonObject state(String deviceId, String shunt) {
        JsonObject state = shunts.computeIfAbsent(deviceId + "-" + shunt, k -> new JsonObject());
        state.addProperty("K00010902", shunt);
        return state;
    }

    /** Reports the shunt's state, then the device's own status, to the app that last commanded the device. */
    private void reportStatus(String deviceId, String shunt) throws MqttException {
        JsonObject reply = new JsonObject();
        JsonObject device = new JsonObject();
        String topic;
        synchronized (this) {
            reply.addProperty("deviceId", deviceId);
            kValues(state(deviceId, shunt), reply);
            device.addProperty("deviceId", deviceId);
            device.addProperty("K00010902", "0");
            device.addProperty("K000111", shunts.keySet().stream()
                    .filter(key -> key.startsWith(deviceId + "-") && !key.equals(deviceId + "-0")).count());
            topic = apps.get(deviceId) + "status";
        }
        client.publish(topic, reply.toString().getBytes(StandardCharsets.UTF_8), 0, false);
        client.publish(topic, device.toString().getBytes(StandardCharsets.UTF_8), 0, false);
    }

    /** The shunt's own readings change (e.g. its power): merged into its state and reported on status. */
    public void report(String deviceId, String shunt, Map<String, String> values) throws MqttException {
        synchronized (this) {
            values.forEach(state(deviceId, shunt)::addProperty);
        }
        reportStatus(deviceId, shunt);
    }

    private static void kValues(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            if (entry.getKey().startsWith("K000")) {
                to.addProperty(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }
}
