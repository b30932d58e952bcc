/*
 * Exception with a numeric status, taken from the constants below or given by the caller, plus
 * either a message or a wrapped cause that getMessage falls back on.
 */
package com.lanrorix.android.iot.common.http;

public class ApiException extends Exception {
    public static final int PARSE_ERROR = 0;
    public static final int NO_CONNECT_ERROR = -1;
    public static final int AUTH_ERROR = -2;
    public static final int NO_DATA_ERROR = -3;
    public static final int BUSINESS_ERROR = -4;
    public static final int SOCKET_ERROR = -6;
    public static final int OTHER_ERROR = -5;
    /**
     * Kept apart from getMessage(): only setMsg fills it, and no constructor does.
     */
    private String msg;
    private int status;
    private Throwable mThrowable;

    public ApiException() {

    }

    public ApiException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    /**
     * Leaves the superclass message null, so getMessage reads the wrapped cause instead.
     */
    public ApiException(int status, Throwable throwable) {
        this.status = status;
        mThrowable = throwable;
    }

    /**
     * Tries the cause's message, then the cause's toString (its class name when the message is
     * null), then the superclass message, and last a fixed fallback text.
     */
    @Override
    public String getMessage() {
        if (mThrowable != null) {
            if (mThrowable.getMessage() == null) {
                return mThrowable.toString();
            } else {
                return mThrowable.getMessage();
            }
        } else {
            if (super.getMessage() == null) {
                return "未知错误";
            } else {
                return super.getMessage();
            }
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
