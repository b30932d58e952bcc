/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): what the home page loads after login (MQTT connection info, houses, bound devices
 * and shunts, new message counts, the first unread share invitation), answered from the user's
 * state in ServerState.
 */
package com.lanrorix.android.iot.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(ApiServer server) {
        ServerState state = server.state();

        // The app is an IoT-platform device named by product_key / device_name, one per user.
        server.route("GET", "/api/v1/endusers/mqtt/info/", request -> {
            ServerState.User user = request.requireUser();
            String productKey = "stub_product";
            String deviceName = "app_" + user.userKey;
            String topic = "/" + productKey + "/" + deviceName + "/user/";
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("command_down", topic + "command_down");
            sub.put("status", topic + "status");
            sub.put("online", topic + "online");
            Map<String, Object> pub = new LinkedHashMap<>();
            pub.put("command_up", topic + "command_up");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("host", state.mqttHost);
            info.put("client_id", productKey + "." + deviceName);
            info.put("username", deviceName + "&" + productKey);
            info.put("product_key", productKey);
            info.put("device_name", deviceName);
            info.put("device_secret", "secret_" + user.userKey);
            info.put("password", "secret_" + user.userKey);
            info.put("port", String.valueOf(state.mqttPort));
            info.put("ssl_port", "");
            info.put("ws_port", "");
            info.put("wss_port", "");
            info.put("sub", sub);
            info.put("pub", pub);
            synchronized (state) {
                state.mqttPasswords.put(deviceName + "&" + productKey, "secret_" + user.userKey);
            }
            return info;
        });

        // device_amount counts the user's devices in each house.
        server.route("GET", "/api/v1/endusers/houses/", request -> {
            ServerState.User user = request.requireUser();
            List<Map<String, Object>> houses = new ArrayList<>();
            for (Map<String, Object> house : user.houses) {
                int amount = 0;
                for (Map<String, Object> device : user.devices) {
                    if (house.get("house_key").equals(device.get("house_key"))) {
                        amount++;
                    }
                }
                Map<String, Object> copy = new LinkedHashMap<>(house);
                copy.put("device_amount", String.valueOf(amount));
                houses.add(copy);
            }
            return houses;
        });

        server.route("GET", "/api/v1/endusers/bound/devices/",
                request -> new ArrayList<>(request.requireUser().devices));

        server.route("GET", "/api/v1/endusers/bound/shunts/",
                request -> new ArrayList<>(request.requireUser().shunts));

        // Unread messages counted per message_type "0", "1" and "2".
        server.route("GET", "/api/v1/endusers/messages/new_amount/", request -> {
            ServerState.User user = request.requireUser();
            List<Map<String, Object>> counts = new ArrayList<>();
            for (String type : new String[]{"0", "1", "2"}) {
                int total = 0;
                for (Map<String, Object> message : user.messages) {
                    if (type.equals(message.get("message_type"))
                            && !Boolean.TRUE.equals(message.get("has_read"))) {
                        total++;
                    }
                }
                Map<String, Object> count = new LinkedHashMap<>();
                count.put("message_type", type);
                count.put("total", total);
                counts.add(count);
            }
            return counts;
        });

        // The first pending invitation (status 0), or null.
        server.route("GET", "/api/v1/endusers/auth/invitation/first_unread/", request -> {
            for (Map<String, Object> invitation : request.requireUser().invitations) {
                if (Integer.valueOf(0).equals(invitation.get("status"))) {
                    return invitation;
                }
            }
            return null;
        });
    }
}
