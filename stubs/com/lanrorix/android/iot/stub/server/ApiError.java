/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): a business failure a handler answers with, sent in the envelope's code and message.
 */
package com.lanrorix.android.iot.stub.server;

public class ApiError extends Exception {
    /** The token is missing, unknown or revoked: the app clears its login. */
    public static final int TOKEN_INVALID = 10100;
    /** What was sent is missing a field or does not match the server's state. */
    public static final int BAD_REQUEST = 10001;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
