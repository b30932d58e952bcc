/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * An error code and message handed to the listeners.
 */
package com.aliyun.alink.linksdk.tools;

public class AError {
    private final int code;
    private final String msg;

    public AError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
