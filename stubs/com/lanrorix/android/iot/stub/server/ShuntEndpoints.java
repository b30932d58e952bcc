/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): one shunt of a device (its map in the user's shunts: snapshot, config, crontab),
 * renaming it, and its usage points. A shunt's usage points are kept in its map under "data":
 * {"day": [{date, value}], "month": [...]}, answered for the asked date_type.
 */
package com.lanrorix.android.iot.stub.server;

import java.util.ArrayList;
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

    private static Map<String, Object> shunt(ServerState.User user, String deviceKey, String shuntKey) throws ApiError {
        for (Map<String, Object> shunt : user.shunts) {
            Object device = shunt.get("device");
            Object key = shunt.containsKey("device_key") ? shunt.get("device_key")
                    : device instanceof Map ? ((Map<?, ?>) device).get("device_key") : null;
            if (shuntKey.equals(shunt.get("shunt_key")) && deviceKey.equals(key)) {
                return shunt;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "设备不存在");
    }
}
