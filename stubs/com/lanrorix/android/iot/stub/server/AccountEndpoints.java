/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): the account calls (codes, logins, tokens, passwords, phone change, logout), the
 * profile and the push client id, answered from ServerState.
 *
 * Password fields (the tree does not name them): pin/password/reset takes account and area and
 * issues a code; password/reset takes account, pin and password; password/change (logged in)
 * takes pin (issued for the user's phone) and password.
 */
package com.lanrorix.android.iot.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(ApiServer server) {
        ServerState state = server.state();

        server.route("POST", "/api/v1/accounts/pin/login/", request -> {
            state.issueCode(request.required("account"));
            return null;
        });

        // Code login is also the registration: an unknown phone becomes a new user.
        server.route("POST", "/api/v1/accounts/login/", request -> {
            String account = request.required("account");
            if (!state.useCode(account, request.param("pin"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
            }
            ServerState.User user = state.user(account);
            if (user == null) {
                user = state.addUser(account, request.param("area"));
            }
            return state.login(user);
        });

        server.route("POST", "/api/v1/accounts/login/password/", request -> {
            ServerState.User user = state.user(request.required("account"));
            String password = request.required("password");
            if (user == null || !password.equals(user.password)) {
                throw new ApiError(ApiError.BAD_REQUEST, "账号或密码不正确");
            }
            return state.login(user);
        });

        server.route("POST", "/api/v1/accounts/refresh_tokens/", request -> {
            ServerState.User user = state.refreshTokens.get(request.param("refresh_token"));
            if (user == null) {
                throw new ApiError(ApiError.TOKEN_INVALID, "refresh_token无效，请重新登录");
            }
            return state.login(user);
        });

        server.route("POST", "/api/v1/accounts/pin/password/reset/", request -> {
            String account = request.required("account");
            if (state.user(account) == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "该手机号未注册");
            }
            state.issueCode(account);
            return null;
        });

        server.route("PUT", "/api/v1/accounts/password/reset/", request -> {
            String account = request.required("account");
            ServerState.User user = state.user(account);
            String password = request.required("password");
            if (user == null || !state.useCode(account, request.param("pin"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
            }
            user.password = password;
            return state.login(user);
        });

        server.route("PUT", "/api/v1/accounts/password/change/", request -> {
            ServerState.User user = request.requireUser();
            String password = request.required("password");
            if (!state.useCode(user.phone, request.param("pin"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
            }
            user.password = password;
            return null;
        });

        server.route("POST", "/api/v1/accounts/pin/phone/change/", request -> {
            request.requireUser();
            String newPhone = request.required("new_phone");
            if (state.user(newPhone) != null) {
                throw new ApiError(ApiError.BAD_REQUEST, "该手机号已注册");
            }
            state.issueCode(newPhone);
            return null;
        });

        server.route("PUT", "/api/v1/accounts/phone/change/", request -> {
            ServerState.User user = request.requireUser();
            String newPhone = request.required("new_phone");
            if (state.user(newPhone) != null) {
                throw new ApiError(ApiError.BAD_REQUEST, "该手机号已注册");
            }
            if (!state.useCode(newPhone, request.param("pin"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
            }
            state.users.remove(user.phone);
            user.phone = newPhone;
            if (request.param("area") != null) {
                user.area = request.param("area");
            }
            state.users.put(newPhone, user);
            return null;
        });

        server.route("PUT", "/api/v1/accounts/logout/", request -> {
            request.requireUser();
            state.logout(request.token);
            return null;
        });

        server.route("GET", "/api/v1/endusers/profile/", request -> {
            ServerState.User user = request.requireUser();
            Map<String, Object> clientOpen = new LinkedHashMap<>();
            clientOpen.put("breaker", user.breakerOpen);
            clientOpen.put("protector", user.protectorOpen);
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("id", user.id);
            profile.put("avatar", user.avatar);
            profile.put("enduser_key", user.userKey);
            profile.put("username", user.phone);
            profile.put("email", user.email);
            profile.put("area", user.area);
            profile.put("phone", user.phone);
            profile.put("nickname", user.nickname);
            profile.put("client_open", clientOpen);
            return profile;
        });

        // Only the fields sent change.
        server.route("PUT", "/api/v1/endusers/profile/", request -> {
            ServerState.User user = request.requireUser();
            if (request.param("nickname") != null) {
                user.nickname = request.param("nickname");
            }
            if (request.param("avatar") != null) {
                user.avatar = request.param("avatar");
            }
            return null;
        });

        server.route("PUT", "/api/v1/endusers/getui/client_id/", request -> {
            ServerState.User user = request.requireUser();
            user.clientId = request.required("client_id");
            user.clientOs = request.param("client_os");
            return null;
        });
    }
}
