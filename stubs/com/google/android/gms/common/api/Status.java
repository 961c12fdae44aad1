// Stand-in for Google Play services' Status: a status code and message.
package com.google.android.gms.common.api;

public class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + code + ", statusMessage=" + message + "}";
    }
}
