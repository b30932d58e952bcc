/*
 * Part of the stand-in for the app's IoT cloud API server, which is not rebuilt here (see
 * ApiServer): one endpoint. It returns the envelope's data (null for void endpoints) or throws
 * ApiError for a business failure.
 */
package com.lanrorix.android.iot.stub.server;

public interface ApiHandler {
    Object handle(ApiRequest request) throws ApiError;
}
