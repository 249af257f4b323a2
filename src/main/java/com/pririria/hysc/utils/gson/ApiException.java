package com.pririria.hysc.utils.gson;

/**
 * 服务端返回的业务错误（非 HTTP 错误），携带服务端的错误码与提示
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
