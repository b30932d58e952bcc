/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): the user's messages (alarms carry the shunt_key they came from) in numbered pages,
 * the operation log in pages after a cursor, the help questions, feedback and the push switches,
 * answered from ServerState.
 */
package com.lanrorix.android.iot.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingEndpoints {
    private SettingEndpoints() {
    }

    /** A time in seconds as yyyy-MM, for the month filters. */
    private static String month(Object seconds) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(Long.parseLong(seconds.toString()) * 1000));
    }

    /** True when the field is not sent (or empty) or equals the value. */
    private static boolean matches(String wanted, Object value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(String.valueOf(value));
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static void register(ApiServer server) {
        ServerState state = server.state();

        // Newest first; the rows sent count as read.
        server.route("GET", "/api/v1/endusers/messages/", request -> {
            ServerState.User user = request.requireUser();
            String type = request.required("msg_type");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> message : user.messages) {
                if (type.equals(message.get("message_type"))
                        && matches(request.param("shunt_key"), message.get("shunt_key"))
                        && matches(request.param("date"), month(message.get("created_at")))) {
                    found.add(0, message);
                }
            }
            int size = Math.max(1, number(request.param("page_size"), 20));
            int page = Math.max(1, number(request.param("page"), 1));
            List<Map<String, Object>> results = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                Map<String, Object> message = found.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"device_key", "content", "created_at", "has_read"}) {
                    row.put(key, message.get(key));
                }
                results.add(row);
                message.put("has_read", true);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("current_page", String.valueOf(page));
            data.put("pages", String.valueOf((found.size() + size - 1) / size));
            data.put("total", String.valueOf(found.size()));
            data.put("results", results);
            return data;
        });

        // Newest first; next names the last entry sent while more follow, and a page sent with it
        // starts after that entry.
        server.route("GET", "/api/v1/endusers/operation_log/", request -> {
            ServerState.User user = request.requireUser();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> log : user.operationLogs) {
                if (matches(request.param("shunt_key"), log.get("shunt_key"))
                        && matches(request.param("date"), month(log.get("time")))) {
                    found.add(0, log);
                }
            }
            int start = 0;
            if (request.param("next") != null) {
                JsonObject next = JsonParser.parseString(request.param("next")).getAsJsonObject();
                start = found.size();
                for (int i = 0; i < found.size(); i++) {
                    Map<String, Object> log = found.get(i);
                    if (same(next.get("deviceId"), log.get("device_key")) && same(next.get("lineId"), log.get("line"))
                            && same(next.get("optime"), log.get("time")) && same(next.get("command"), log.get("command"))) {
                        start = i + 1;
                        break;
                    }
                }
            }
            int end = Math.min(found.size(), start + Math.max(1, number(request.param("page_size"), 20)));
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> log : found.subList(start, end)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("time", log.get("time"));
                row.put("operation", log.get("operation"));
                logs.add(row);
            }
            Map<String, Object> next = null;
            if (end < found.size()) {
                Map<String, Object> last = found.get(end - 1);
                next = new LinkedHashMap<>();
                next.put("deviceId", last.get("device_key"));
                next.put("lineId", last.get("line"));
                next.put("optime", last.get("time"));
                next.put("command", last.get("command"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("next", next);
            data.put("operation_logs", logs);
            return data;
        });

        server.route("GET", "/api/v1/apps/helpdesk/", request -> new ArrayList<>(state.helpdesk));

        server.route("POST", "/api/v1/endusers/feedbacks/", request -> {
            ServerState.User user = request.requireUser();
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("content", request.required("content"));
            feedback.put("pics", new ArrayList<>(request.params("pics")));
            user.feedbacks.add(feedback);
            return null;
        });

        server.route("PUT", "/api/v1/endusers/getui/switch/", request -> {
            ServerState.User user = request.requireUser();
            JsonElement open = request.json == null ? null : request.json.getAsJsonObject().get("client_open");
            if (open == null || !open.isJsonObject()) {
                throw new ApiError(ApiError.BAD_REQUEST, "client_open 不能为空");
            }
            JsonObject flags = open.getAsJsonObject();
            if (flags.has("breaker")) {
                user.breakerOpen = flags.get("breaker").getAsBoolean();
            }
            if (flags.has("protector")) {
                user.protectorOpen = flags.get("protector").getAsBoolean();
            }
            return null;
        });
    }

    /** A cursor field against a stored value, both as text (a null field matches a null value). */
    private static boolean same(JsonElement sent, Object value) {
        String text = sent == null || sent.isJsonNull() ? null : sent.getAsString();
        return value == null ? text == null : String.valueOf(value).equals(text);
    }
}
