package com.calritor.ltsjgl.http;

/**
 * A failed request: the HTTP status, or ExceptionHandler's negative code for a local failure.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return code + ": " + getMessage();
    }
}
