package net;

import java.util.Map;

import app.factory.Response2;

/**
 * The result of an HTTP request: status code and message, the body (the bytes, or the Throwable
 * that ended the request), the response headers and network facts.
 */
public class NetResponse implements Response2 {
    public int code;
    public String message;
    public Object body;
    public Map<String, String> headers;
    public Object networkInfo;

    @Override
    public String toString() {
        return "NetResponse{code=" + code + ", message=" + message + "}";
    }
}
