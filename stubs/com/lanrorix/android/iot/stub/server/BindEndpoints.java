/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): adding a device. A device that got the app's config reports its bind code and user
 * (deviceBound, what the cloud learns from the device itself); the app polls bind/result with that
 * code and then puts the new device in a house.
 */
package com.lanrorix.android.iot.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BindEndpoints {
    private BindEndpoints() {
    }

    static void register(ApiServer server) {
        ServerState state = server.state();

        // Bound once a device reported this code for the asking user.
        server.route("GET", "/api/v1/endusers/bind/result/", request -> {
            ServerState.User user = request.requireUser();
            Map<String, Object> bound = state.bindCodes.get(request.required("bind_code"));
            boolean mine = bound != null && user.userKey.equals(bound.get("enduser_key"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_bound", mine);
            result.put("product_key", mine ? bound.get("product_key") : null);
            result.put("device_key", mine ? bound.get("device_key") : null);
            result.put("created_at", mine ? bound.get("created_at") : null);
            return result;
        });

        server.route("PUT", "/api/v1/endusers/houses/{house_key}/bind/{device_key}/", request -> {
            ServerState.User user = request.requireUser();
            String houseKey = request.pathParam("house_key");
            if (user.houses.stream().noneMatch(h -> houseKey.equals(h.get("house_key")))) {
                throw new ApiError(ApiError.BAD_REQUEST, "家庭不存在");
            }
            for (Map<String, Object> device : user.devices) {
                if (request.pathParam("device_key").equals(device.get("device_key"))) {
                    device.put("house_key", houseKey);
                    return null;
                }
            }
            throw new ApiError(ApiError.BAD_REQUEST, "设备不存在");
        });
    }

    /**
     * A device on the network reports the bind code and user key the app gave it: the device is
     * bound to that user, in no house yet. Unknown users are ignored.
     */
    public static void deviceBound(ApiServer server, String enduserKey, String bindCode,
                                   String productKey, String deviceKey) {
        ServerState state = server.state();
        synchronized (state) {
            for (ServerState.User user : state.users.values()) {
                if (!user.userKey.equals(enduserKey)) {
                    continue;
                }
                long now = System.currentTimeMillis() / 1000;
                Map<String, Object> bound = new LinkedHashMap<>();
                bound.put("enduser_key", enduserKey);
                bound.put("product_key", productKey);
                bound.put("device_key", deviceKey);
                bound.put("created_at", String.valueOf(now));
                state.bindCodes.put(bindCode, bound);
                user.devices.removeIf(d -> deviceKey.equals(d.get("device_key")));
                Map<String, Object> device = new LinkedHashMap<>();
                device.put("product_pic", "");
                device.put("product_key", productKey);
                device.put("house_key", "");
                device.put("device_key", deviceKey);
                device.put("identifier", deviceKey);
                device.put("is_online", true);
                device.put("created_at", now);
                device.put("bound_at", now);
                device.put("updated_at", now);
                device.put("device_alias", deviceKey);
                device.put("role", "2");
                device.put("snapshot", new LinkedHashMap<>());
                device.put("config", new LinkedHashMap<>());
                device.put("module_ver", "");
                device.put("mcu_ver", "");
                device.put("desc", "");
                user.devices.add(device);
            }
        }
    }
}
