/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): one house's detail, adding, renaming / moving and deleting a house, kept in the
 * user's houses list in ServerState (one default house per user, which cannot be deleted).
 */
package com.lanrorix.android.iot.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class HouseEndpoints {
    private static final String[] ADDRESS = {"province", "province_code", "city", "city_code"};

    private HouseEndpoints() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/api/v1/endusers/houses/{house_key}/", request -> {
            ServerState.User user = request.requireUser();
            Map<String, Object> copy = new LinkedHashMap<>(house(user, request.pathParam("house_key")));
            int amount = 0;
            for (Map<String, Object> device : user.devices) {
                if (copy.get("house_key").equals(device.get("house_key"))) {
                    amount++;
                }
            }
            copy.put("device_amount", String.valueOf(amount));
            return copy;
        });

        server.route("POST", "/api/v1/endusers/houses/", request -> {
            ServerState.User user = request.requireUser();
            Map<String, Object> house = new LinkedHashMap<>();
            house.put("house_key", "house" + user.userKey + "_" + System.nanoTime());
            house.put("name", request.required("name"));
            house.put("is_default", "false");
            for (String field : ADDRESS) {
                String value = request.param(field);
                house.put(field, value == null ? "" : value);
            }
            user.houses.add(house);
            Map<String, Object> copy = new LinkedHashMap<>(house);
            copy.put("device_amount", "0");
            return copy;
        });

        // Fields left out keep their values.
        server.route("PUT", "/api/v1/endusers/houses/{house_key}/", request -> {
            Map<String, Object> house = house(request.requireUser(), request.pathParam("house_key"));
            house.put("name", request.required("name"));
            for (String field : ADDRESS) {
                if (request.param(field) != null) {
                    house.put(field, request.param(field));
                }
            }
            return null;
        });

        // The house's devices and their shunts go with it.
        server.route("DELETE", "/api/v1/endusers/houses/{house_key}/", request -> {
            ServerState.User user = request.requireUser();
            Map<String, Object> house = house(user, request.pathParam("house_key"));
            if ("true".equals(house.get("is_default"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "默认家庭不能删除");
            }
            user.houses.remove(house);
            user.devices.removeIf(device -> house.get("house_key").equals(device.get("house_key")));
            user.shunts.removeIf(shunt -> house.get("house_key").equals(shunt.get("house_key")));
            return null;
        });
    }

    private static Map<String, Object> house(ServerState.User user, String houseKey) throws ApiError {
        for (Map<String, Object> house : user.houses) {
            if (house.get("house_key").equals(houseKey)) {
                return house;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "家庭不存在");
    }
}
