// Stand-in for the Dravivan ad SDK: a load or show error of an ad.
package com.dravivan.sdk.ad.utils.error;

public class Error {
    public static final int CODE_NOT_INITIALIZED = 201;
    public static final int CODE_NOT_READY = 202;

    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + "}";
    }
}
