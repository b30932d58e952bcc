/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): the account centre's upload. The OSS upload token (/api/v1/utils/oss/token/app/)
 * names a stand-in for Aliyun OSS, a second plain HTTP server on loopback that keeps the objects
 * the OSS SDK PUTs with an issued token (in ServerState.ossObjects) and hands them back on GET.
 * For an IP endpoint the SDK puts the bucket in the path: PUT http://127.0.0.1:port/bucket/key.
 */
package com.lanrorix.android.iot.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class OssEndpoints {
    private static final String BUCKET = "lanrorix-app";

    private OssEndpoints() {
    }

    static void register(ApiServer server) {
        ServerState state = server.state();
        Set<String> securityTokens = ConcurrentHashMap.newKeySet();
        String endpoint = startOss(state, securityTokens);

        server.route("GET", "/api/v1/utils/oss/token/app/", request -> {
            ServerState.User user = request.requireUser();
            String securityToken = UUID.randomUUID().toString().replace("-", "");
            securityTokens.add(securityToken);
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_key_id", "STS." + user.userKey);
            token.put("access_key_secret", UUID.randomUUID().toString().replace("-", ""));
            token.put("security_token", securityToken);
            token.put("request_id", UUID.randomUUID().toString());
            token.put("expiration", System.currentTimeMillis() / 1000 + 3600);
            token.put("bucket", BUCKET);
            token.put("file_dir", "app/" + user.userKey);
            token.put("oss_endpoint", endpoint);
            token.put("file_host", endpoint + "/" + BUCKET);
            return token;
        });
    }

    /** Starts the OSS stand-in on a free loopback port and gives its endpoint URL. */
    private static String startOss(ServerState state, Set<String> securityTokens) {
        try {
            HttpServer oss = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            oss.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                byte[] body = exchange.getRequestBody().readAllBytes();
                if (!path.startsWith("/" + BUCKET + "/")) {
                    send(exchange, 404, "NoSuchBucket");
                } else if ("PUT".equals(exchange.getRequestMethod())) {
                    // Only a PUT signed with a token the API server issued is kept.
                    String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
                    // Unlike Aliyun OSS, which checks the request signature and the STS token's
                    // expiry, this stub ignores the signature and admits a token it issued for as
                    // long as it runs.
                    if (token == null || !securityTokens.contains(token)) {
                        send(exchange, 403, "InvalidAccessKeyId");
                        return;
                    }
                    synchronized (state) {
                        state.ossObjects.put(path.substring(1), body);
                    }
                    // Random here, where real OSS gives a simple PUT the object's MD5 as its ETag.
                    exchange.getResponseHeaders().set("ETag", "\"" + UUID.randomUUID() + "\"");
                    send(exchange, 200, null);
                } else {
                    byte[] object;
                    synchronized (state) {
                        object = state.ossObjects.get(path.substring(1));
                    }
                    if (object == null) {
                        send(exchange, 404, "NoSuchKey");
                    } else {
                        exchange.sendResponseHeaders(200, object.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(object);
                        }
                    }
                }
            });
            oss.start();
            return "http://127.0.0.1:" + oss.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An empty answer, or OSS's XML error with the given code. */
    private static void send(HttpExchange exchange, int status, String errorCode) throws IOException {
        byte[] bytes = errorCode == null ? new byte[0]
                : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + errorCode
                + "</Code><Message>" + errorCode + "</Message><RequestId>"
                + UUID.randomUUID() + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        if (errorCode != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
