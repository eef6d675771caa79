package com.norriro.android.sdk.api;

import java.io.Serializable;

/**
 * Why a request failed: the server's error object, or a network error.
 */
public class FailureDetail implements Serializable {

    private String message;
    private String type;
    private int code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
