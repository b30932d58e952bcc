/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): one shunt of a device (its map in the user's shunts: snapshot, config, crontab),
 * renaming it, and its usage points. A shunt's usage points are kept in its map under "data":
 * {"day": [{date, value}], "month": [...]}, answered for the asked date_type. What devices report
 * on MQTT (ApiServer.listen) is learned into every user's map of that shunt, as the cloud does:
 * status into its snapshot, setparamater into its config and settimer into its crontab.
 */
package com.lanrorix.android.iot.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShuntEndpoints {
    private ShuntEndpoints() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/api/v1/endusers/devices/{device_key}/shunts/{shunt_key}/",
                request -> shunt(request.requireUser(), request.pathParam("device_key"), request.pathParam("shunt_key")));

        server.route("PUT", "/api/v1/endusers/devices/{device_key}/shunts/{shunt_key}/", request -> {
            Map<String, Object> shunt = shunt(request.requireUser(), request.pathParam("device_key"), request.pathParam("shunt_key"));
            shunt.put("shunt_alias", request.required("shunt_alias"));
            return null;
        });

        server.route("GET", "/api/v1/endusers/shunts/{shunt_key}/data/", request -> {
            ServerState.User user = request.requireUser();
            String dateType = request.required("date_type");
            request.required("start_time");
            for (Map<String, Object> shunt : user.shunts) {
                if (request.pathParam("shunt_key").equals(shunt.get("shunt_key"))) {
                    Object data = shunt.get("data");
                    Object points = data instanceof Map ? ((Map<?, ?>) data).get(dateType) : null;
                    return points == null ? new ArrayList<>() : new ArrayList<>((List<?>) points);
                }
            }
            throw new ApiError(ApiError.BAD_REQUEST, "设备不存在");
        });
    }

    /** A device's message on an app's status or command_down topic, merged into the shunt's maps. */
    static void learn(ServerState state, String topic, JsonObject message) {
        String action = message.has("action") ? message.get("action").getAsString() : "";
        String part;
        String shuntKey;
        if (topic.endsWith("/status")) {
            part = "snapshot";
            shuntKey = "K00010902";
        } else if (topic.endsWith("/command_down") && action.equals("setparamater")) {
            part = "config";
            shuntKey = "K00010A02";
        } else if (topic.endsWith("/command_down") && action.equals("settimer")) {
            part = "crontab";
            shuntKey = "K00010C02";
        } else {
            return;
        }
        if (!message.has("deviceId") || !message.has(shuntKey)) {
            return;
        }
        synchronized (state) {
            for (ServerState.User user : state.users.values()) {
                for (Map<String, Object> shunt : user.shunts) {
                    if (!message.get(shuntKey).getAsString().equals(shunt.get("shunt_num"))
                            || !message.get("deviceId").getAsString().equals(deviceKey(shunt))) {
                        continue;
                    }
                    Map<String, Object> values = new LinkedHashMap<>();
                    if (shunt.get(part) instanceof Map) {
                        ((Map<?, ?>) shunt.get(part)).forEach((k, v) -> values.put(k.toString(), v));
                    }
                    for (Map.Entry<String, JsonElement> entry : message.entrySet()) {
                        if (entry.getKey().startsWith("K000")) {
                            values.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                    shunt.put(part, values);
                }
            }
        }
    }

    private static Object deviceKey(Map<String, Object> shunt) {
        Object device = shunt.get("device");
        return shunt.containsKey("device_key") ? shunt.get("device_key")
                : device instanceof Map ? ((Map<?, ?>) device).get("device_key") : null;
    }

    private static Map<String, Object> shunt(ServerState.User user, String deviceKey, String shuntKey) throws ApiError {
        for (Map<String, Object> shunt : user.shunts) {
            if (shuntKey.equals(shunt.get("shunt_key")) && deviceKey.equals(deviceKey(shunt))) {
                return shunt;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "设备不存在");
    }
}
