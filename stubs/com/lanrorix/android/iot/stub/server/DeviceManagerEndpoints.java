/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): the device manager's calls (unbind, device alias) and device sharing between users
 * (user lookup, invitations, accepting one, the users of a device, removing them), answered from
 * the users' devices, shunts and invitations in ServerState.
 *
 * A user holds a device when it is in their devices list; role "2" is the admin, who may share
 * it; an accepted invitation copies the admin's device (role "1") and its shunts to the invited
 * user. Invitations carry device_key and admin_key besides the contract's fields. The two calls
 * whose answer the contract leaves open ("any") answer the invitation and the removed keys.
 */
package com.lanrorix.android.iot.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class DeviceManagerEndpoints {
    private DeviceManagerEndpoints() {
    }

    static void register(ApiServer server) {
        ServerState state = server.state();

        server.route("PUT", "/api/v1/endusers/unbind/device/", request -> {
            ServerState.User user = request.requireUser();
            String deviceKey = request.required("device_key");
            device(user, deviceKey);
            drop(user, deviceKey);
            return null;
        });

        server.route("PUT", "/api/v1/endusers/devices/{device_key}/alias/", request -> {
            Map<String, Object> device = device(request.requireUser(), request.pathParam("device_key"));
            device.put("device_alias", request.required("device_alias"));
            return null;
        });

        server.route("GET", "/api/v1/endusers/auth/user/", request -> {
            ServerState.User user = request.requireUser();
            String deviceKey = request.required("device_key");
            device(user, deviceKey);
            ServerState.User found = state.user(request.required("phone"));
            if (found == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "用户不存在");
            }
            return shareUser(found, deviceKey);
        });

        server.route("POST", "/api/v1/endusers/auth/{device_key}/invitation/", request -> {
            ServerState.User admin = request.requireUser();
            Map<String, Object> device = adminDevice(admin, request.pathParam("device_key"));
            ServerState.User invited = byKey(state, jsonString(request.json, "enduser_key"));
            if (invited == null || invited == admin) {
                throw new ApiError(ApiError.BAD_REQUEST, "用户不存在");
            }
            Map<String, Object> invitation = new LinkedHashMap<>();
            invitation.put("invitation_key", UUID.randomUUID().toString().replace("-", ""));
            invitation.put("created_at", System.currentTimeMillis() / 1000);
            invitation.put("product_name", device.get("device_alias"));
            invitation.put("admin_name", admin.nickname);
            invitation.put("status", 0);
            invitation.put("admin_avatar", admin.avatar);
            invitation.put("device_key", device.get("device_key"));
            invitation.put("admin_key", admin.userKey);
            invited.invitations.add(0, invitation);
            return null;
        });

        server.route("GET", "/api/v1/endusers/auth/list/",
                request -> new ArrayList<>(request.requireUser().invitations));

        // Only a pending invitation (status 0) can be answered; status 1 accepts it.
        server.route("PUT", "/api/v1/endusers/auth/{invitation_key}/operation/", request -> {
            ServerState.User user = request.requireUser();
            Map<String, Object> invitation = null;
            for (Map<String, Object> each : user.invitations) {
                if (each.get("invitation_key").equals(request.pathParam("invitation_key"))) {
                    invitation = each;
                }
            }
            if (invitation == null || !Integer.valueOf(0).equals(invitation.get("status"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "邀请不存在或已处理");
            }
            int status = Integer.parseInt(jsonString(request.json, "status"));
            invitation.put("status", status);
            ServerState.User admin = byKey(state, (String) invitation.get("admin_key"));
            String deviceKey = (String) invitation.get("device_key");
            if (status == 1 && admin != null && holding(admin, deviceKey) != null
                    && holding(user, deviceKey) == null) {
                String houseKey = (String) user.houses.get(0).get("house_key");
                for (Map<String, Object> house : user.houses) {
                    if ("true".equals(house.get("is_default"))) {
                        houseKey = (String) house.get("house_key");
                    }
                }
                Map<String, Object> device = new LinkedHashMap<>(holding(admin, deviceKey));
                device.put("role", "1");
                device.put("house_key", houseKey);
                user.devices.add(device);
                for (Map<String, Object> shunt : admin.shunts) {
                    if (deviceKey.equals(shunt.get("device_key"))) {
                        Map<String, Object> copy = new LinkedHashMap<>(shunt);
                        copy.put("house_key", houseKey);
                        copy.put("device", device);
                        user.shunts.add(copy);
                    }
                }
            }
            return invitation;
        });

        // The other users holding the device.
        server.route("GET", "/api/v1/endusers/auth/{device_key}/users/", request -> {
            ServerState.User user = request.requireUser();
            String deviceKey = request.pathParam("device_key");
            device(user, deviceKey);
            List<Map<String, Object>> users = new ArrayList<>();
            for (ServerState.User other : state.users.values()) {
                if (other != user && holding(other, deviceKey) != null) {
                    users.add(shareUser(other, deviceKey));
                }
            }
            return users;
        });

        server.route("PUT", "/api/v1/endusers/auth/{device_key}/removeUser/", request -> {
            ServerState.User admin = request.requireUser();
            String deviceKey = request.pathParam("device_key");
            adminDevice(admin, deviceKey);
            JsonElement keys = request.json == null ? null : request.json.getAsJsonObject().get("enduser_keys");
            if (keys == null || !keys.isJsonArray()) {
                throw new ApiError(ApiError.BAD_REQUEST, "enduser_keys 不能为空");
            }
            for (JsonElement key : keys.getAsJsonArray()) {
                ServerState.User other = byKey(state, key.getAsString());
                if (other != null && other != admin) {
                    drop(other, deviceKey);
                }
            }
            return keys;
        });
    }

    private static Map<String, Object> holding(ServerState.User user, String deviceKey) {
        for (Map<String, Object> device : user.devices) {
            if (device.get("device_key").equals(deviceKey)) {
                return device;
            }
        }
        return null;
    }

    /** The user's device, which must be bound to them. */
    private static Map<String, Object> device(ServerState.User user, String deviceKey) throws ApiError {
        Map<String, Object> device = holding(user, deviceKey);
        if (device == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "设备不存在");
        }
        return device;
    }

    /** The user's device, which they must administer (role "2"). */
    private static Map<String, Object> adminDevice(ServerState.User user, String deviceKey) throws ApiError {
        Map<String, Object> device = device(user, deviceKey);
        if (!"2".equals(device.get("role"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "无权限共享该设备");
        }
        return device;
    }

    /** Takes a device and its shunts off a user. */
    private static void drop(ServerState.User user, String deviceKey) {
        user.devices.removeIf(device -> deviceKey.equals(device.get("device_key")));
        user.shunts.removeIf(shunt -> deviceKey.equals(shunt.get("device_key")));
    }

    private static ServerState.User byKey(ServerState state, String userKey) {
        for (ServerState.User user : state.users.values()) {
            if (user.userKey.equals(userKey)) {
                return user;
            }
        }
        return null;
    }

    /** A user in the DeviceShareUser shape; role is theirs for the device, empty if they hold none. */
    private static Map<String, Object> shareUser(ServerState.User user, String deviceKey) {
        Map<String, Object> device = holding(user, deviceKey);
        Map<String, Object> shareUser = new LinkedHashMap<>();
        shareUser.put("role", device == null ? "" : device.get("role"));
        shareUser.put("enduser_key", user.userKey);
        shareUser.put("phone", user.phone);
        shareUser.put("nickname", user.nickname);
        shareUser.put("avatar", user.avatar);
        return shareUser;
    }

    private static String jsonString(JsonElement json, String name) throws ApiError {
        JsonElement value = json != null && json.isJsonObject() ? ((JsonObject) json).get(name) : null;
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, name + " 不能为空");
        }
        return value.getAsString();
    }
}
