package com.app.base.net;

/**
 * The reply envelope {"code", "msg", "data"}; code 200 is success. Written in Java so that Kotlin callers
 * may read {@code data} both as nullable and as non-null (a platform type): it is null when the reply has
 * no data, and on every error that did not come from the server.
 */
public class HttpResult<T> {
    private final int code;
    private final String msg;
    private final T data;

    public HttpResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
