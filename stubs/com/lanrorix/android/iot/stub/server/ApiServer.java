/*
 * Stand-in for the app's IoT cloud API server, which is not rebuilt here: a plain HTTP server on
 * loopback (the JDK's com.sun.net.httpserver), in memory, answering from what it was sent, per
 * shared/server-contract.md. Every answer is HTTP 200 with the envelope
 * {"code": int, "message": string, "data": ...}, code 0 for success. The app reaches it through
 * the system property api.base.url (RetrofitManager) set to url().
 *
 * Endpoints live in one handler map ("METHOD pattern", {name} matching one path segment); later
 * jobs add theirs with route(). Tests start it with start(), seed or read state(), and look at
 * requests() for what the app sent; listen() has it learn what devices report on the MQTT broker.
 */
package com.lanrorix.android.iot.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ServerState state = new ServerState();
    /** "METHOD /pattern/" to its handler, in registration order. */
    private final Map<String, ApiHandler> handlers = new LinkedHashMap<>();
    private final List<ApiRequest> requests = Collections.synchronizedList(new ArrayList<>());

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        HomeEndpoints.register(this);
        AccountEndpoints.register(this);
        BindEndpoints.register(this);
        SettingEndpoints.register(this);
        DeviceManagerEndpoints.register(this);
        HouseEndpoints.register(this);
        OssEndpoints.register(this);
        ShuntEndpoints.register(this);
    }

    /** Starts the server on a free loopback port. */
    public static ApiServer start() throws IOException {
        return start(0);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer apiServer = new ApiServer(port);
        apiServer.server.start();
        return apiServer;
    }

    /**
     * Connects (anonymously) to the MQTT broker, e.g. tcp://127.0.0.1:1883, and learns what the
     * devices report to apps there, as the cloud does (ShuntEndpoints.learn).
     */
    public void listen(String brokerUrl) throws MqttException {
        MqttAsyncClient client = new MqttAsyncClient(brokerUrl, "stub_cloud", new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                ShuntEndpoints.learn(state, topic,
                        JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject());
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        client.connect().waitForCompletion(5000);
        client.subscribe("#", 0).waitForCompletion(5000);
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL for api.base.url, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public ServerState state() {
        return state;
    }

    /** Adds or replaces an endpoint; pattern is the full path, e.g. /api/v1/endusers/houses/{house_key}/ */
    public void route(String method, String pattern, ApiHandler handler) {
        synchronized (handlers) {
            handlers.put(method + " " + pattern, handler);
        }
    }

    /** Every call received, oldest first. */
    public List<ApiRequest> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest call to a path (without query), or null. */
    public ApiRequest lastRequest(String method, String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                ApiRequest request = requests.get(i);
                if (request.method.equals(method) && request.path.equals(path)) {
                    return request;
                }
            }
        }
        return null;
    }

    /** The last code issued for a phone and not used yet, or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement json = null;
            if (contentType != null && contentType.contains("json")) {
                json = body.isEmpty() ? null : JsonParser.parseString(body);
            } else {
                parseForm(body, params);
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");

            ApiHandler handler = null;
            Map<String, String> pathParams = new HashMap<>();
            synchronized (handlers) {
                for (Map.Entry<String, ApiHandler> entry : handlers.entrySet()) {
                    String[] key = entry.getKey().split(" ", 2);
                    if (key[0].equals(method) && match(key[1], path, pathParams)) {
                        handler = entry.getValue();
                        break;
                    }
                    pathParams.clear();
                }
            }
            if (handler == null) {
                send(exchange, 404, "{\"code\":404,\"message\":\"no such endpoint\",\"data\":null}");
                return;
            }

            Map<String, Object> envelope = new LinkedHashMap<>();
            synchronized (state) {
                ApiRequest request = new ApiRequest(method, path, token, params, json, pathParams,
                        token == null ? null : state.accessTokens.get(token));
                requests.add(request);
                try {
                    Object data = handler.handle(request);
                    envelope.put("code", 0);
                    envelope.put("message", "success");
                    envelope.put("data", data);
                } catch (ApiError e) {
                    envelope.put("code", e.code);
                    envelope.put("message", e.getMessage());
                    envelope.put("data", null);
                }
            }
            send(exchange, 200, GSON.toJson(envelope));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"code\":500,\"message\":\"" + e + "\",\"data\":null}");
        }
    }

    /** Matches a path against a pattern, segment by segment, collecting {name} segments. */
    private static boolean match(String pattern, String path, Map<String, String> pathParams) {
        String[] p = pattern.split("/", -1);
        String[] s = path.split("/", -1);
        if (p.length != s.length) {
            return false;
        }
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{") && p[i].endsWith("}") && !s[i].isEmpty()) {
                pathParams.put(p[i].substring(1, p[i].length() - 1), s[i]);
            } else if (!p[i].equals(s[i])) {
                return false;
            }
        }
        return true;
    }

    private static void parseForm(String raw, Map<String, List<String>> params)
            throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
