package com.xd.sdk.network.AsyncHttp;

/** A request that failed: the HTTP status the server answered, or 0 when there was no answer. */
public class HttpFailureException extends Exception {

    private final int statusCode;

    public HttpFailureException() {
        statusCode = 0;
    }

    public HttpFailureException(Exception cause) {
        super(cause);
        statusCode = 0;
    }

    public HttpFailureException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
