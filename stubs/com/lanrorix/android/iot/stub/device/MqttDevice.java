/*
 * Stand-in for the breaker devices on the MQTT side (not rebuilt here): one plain client on the
 * broker that acts as every device an app commands. It hears what apps publish to their
 * command_up topic ({enduserId, reqid, action, deviceId, K000...}) and answers on the same app's
 * topics beside it: setparamater and settimer are echoed on command_down ({deviceId, action,
 * K000...}); any other action merges its K000 values into that device shunt's state (deviceId and
 * K00010902) and reports the state on status ({deviceId, K00010902, K000...}), so subquery (no K000
 * values besides the shunt) answers with the shunt's state. A device's own readings change with
 * report(), sent on status to the app that last commanded that device. In memory only.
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
        JsonObject reply = new JsonObject();
        reply.add("deviceId", command.get("deviceId"));
        String topic;
        synchronized (this) {
            commands.add(command);
            apps.put(command.get("deviceId").getAsString(), topicBase);
            if (action.equals("setparamater") || action.equals("settimer")) {
                topic = topicBase + "command_down";
                reply.addProperty("action", action);
                kValues(command, reply);
            } else {
                topic = topicBase + "status";
                String shunt = command.has("K00010902") ? command.get("K00010902").getAsString() : "0";
                JsonObject state = shunts.computeIfAbsent(command.get("deviceId").getAsString() + "-" + shunt,
                        k -> new JsonObject());
                kValues(command, state);
                state.addProperty("K00010902", shunt);
                kValues(state, reply);
            }
        }
        client.publish(topic, reply.toString().getBytes(StandardCharsets.UTF_8), 0, false);
    }

    /** The shunt's own readings change (e.g. its power): merged into its state and reported on status. */
    public void report(String deviceId, String shunt, Map<String, String> values) throws MqttException {
        JsonObject reply = new JsonObject();
        String topic;
        synchronized (this) {
            JsonObject state = shunts.computeIfAbsent(deviceId + "-" + shunt, k -> new JsonObject());
            values.forEach(state::addProperty);
            state.addProperty("K00010902", shunt);
            reply.addProperty("deviceId", deviceId);
            kValues(state, reply);
            topic = apps.get(deviceId) + "status";
        }
        client.publish(topic, reply.toString().getBytes(StandardCharsets.UTF_8), 0, false);
    }

    private static void kValues(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            if (entry.getKey().startsWith("K000")) {
                to.addProperty(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }
}
