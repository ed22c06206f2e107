package net;

import java.util.Map;

import app.factory.FactoryInput;

/** A GET request for url with optional request headers. */
public class HttpRequest implements FactoryInput {
    public final String url;
    public final Map<String, String> params;

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }
}
