/*
 * Gson-mapped response envelope holding a numeric code, a message and a typed data payload.
 */
package com.lanrorix.android.iot.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    @SerializedName("code")
    public int code = -1;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;

    public boolean isOk() {
        return code == 0;
    }

    public boolean isTokenInvalid() {
        return code == 10100;
    }

}
