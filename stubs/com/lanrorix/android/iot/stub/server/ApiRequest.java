/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): one call as it was received, with its query and form fields, JSON body, path
 * parameters and the user its access token names.
 */
package com.lanrorix.android.iot.stub.server;

import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ApiRequest {
    public final String method;
    public final String path;
    /** The Authorization header, or null. */
    public final String token;
    /** Query and form fields; a repeated field keeps every value in order. */
    public final Map<String, List<String>> params;
    /** The body when it was sent as JSON, else null. */
    public final JsonElement json;
    /** Values of the {name} segments of the matched pattern. */
    public final Map<String, String> pathParams;
    /** The user the token names, or null. */
    public final ServerState.User user;

    ApiRequest(String method, String path, String token, Map<String, List<String>> params,
               JsonElement json, Map<String, String> pathParams, ServerState.User user) {
        this.method = method;
        this.path = path;
        this.token = token;
        this.params = params;
        this.json = json;
        this.pathParams = pathParams;
        this.user = user;
    }

    /** The first value of a query or form field, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    /** A field that must be sent and not be empty. */
    public String required(String name) throws ApiError {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, name + " 不能为空");
        }
        return value;
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The logged-in user; a call without a valid token fails as token invalid. */
    public ServerState.User requireUser() throws ApiError {
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "token无效，请重新登录");
        }
        return user;
    }
}
