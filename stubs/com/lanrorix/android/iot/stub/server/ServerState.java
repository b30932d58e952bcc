/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): everything the server knows, in memory. Tests read and seed it directly.
 */
package com.lanrorix.android.iot.stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ServerState {

    /** One end user with what belongs to them; the lists hold maps in the contract's shapes. */
    public static class User {
        public final String userKey;
        public final String id;
        public String phone;
        public String area;
        /** Null until the user sets one. */
        public String password;
        public String nickname;
        public String avatar = "";
        public String email = "";
        public boolean breakerOpen = true;
        public boolean protectorOpen = true;
        public String clientId;
        public String clientOs;
        public final List<Map<String, Object>> houses = new ArrayList<>();
        public final List<Map<String, Object>> devices = new ArrayList<>();
        public final List<Map<String, Object>> shunts = new ArrayList<>();
        /** Each with message_type ("0" system, "1" alarm, ...) and has_read besides its fields. */
        public final List<Map<String, Object>> messages = new ArrayList<>();
        public final List<Map<String, Object>> invitations = new ArrayList<>();
        /** Each {device_key, shunt_key, line (int), time (long s), operation, command}. */
        public final List<Map<String, Object>> operationLogs = new ArrayList<>();
        /** Each {content, pics (list)}, as sent. */
        public final List<Map<String, Object>> feedbacks = new ArrayList<>();

        User(String userKey, String id, String phone, String area) {
            this.userKey = userKey;
            this.id = id;
            this.phone = phone;
            this.area = area;
        }
    }

    private final Random random = new Random();
    private int nextId = 1;

    /** Users by phone. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The last code issued for a phone, until it is used. */
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, User> accessTokens = new HashMap<>();
    public final Map<String, User> refreshTokens = new HashMap<>();
    /** Files uploaded to the OSS stand-in (OssEndpoints), by bucket/key. */
    public final Map<String, byte[]> ossObjects = new HashMap<>();
    /** The help questions, each {number, question, answer}. */
    public final List<Map<String, Object>> helpdesk = new ArrayList<>();
    /** Bind codes devices reported, each {enduser_key, product_key, device_key, created_at}. */
    public final Map<String, Map<String, Object>> bindCodes = new HashMap<>();
    /** Address of the MQTT broker that mqtt/info names. */
    public String mqttHost = "127.0.0.1";
    public int mqttPort = 1883;
    /** MQTT user names mqtt/info handed out, with their passwords: the broker admits these. */
    public final Map<String, String> mqttPasswords = new HashMap<>();

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    /** A new user with a default house, as a first code login makes one. */
    public synchronized User addUser(String phone, String area) {
        int id = nextId++;
        User user = new User("user" + id, String.valueOf(id), phone, area);
        user.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("house_key", "house" + id);
        house.put("name", "我的家");
        house.put("is_default", "true");
        house.put("province", "");
        house.put("province_code", "");
        house.put("city", "");
        house.put("city_code", "");
        user.houses.add(house);
        users.put(phone, user);
        return user;
    }

    /** Issues a six-digit code for a phone, replacing an earlier one. */
    public synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** Checks and uses up the code issued for a phone. */
    public synchronized boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** New tokens for a user, in the AccountsLogin shape; earlier ones stop working. */
    public synchronized Map<String, Object> login(User user) {
        accessTokens.values().removeIf(u -> u == user);
        refreshTokens.values().removeIf(u -> u == user);
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("user_key", user.userKey);
        login.put("access_token", access);
        login.put("refresh_token", refresh);
        login.put("expires_in", "7200");
        return login;
    }

    public synchronized void logout(String accessToken) {
        User user = accessTokens.remove(accessToken);
        if (user != null) {
            refreshTokens.values().removeIf(u -> u == user);
        }
    }
}
