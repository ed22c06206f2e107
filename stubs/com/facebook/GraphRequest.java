// Stand-in for the Facebook SDK core (com.facebook:facebook-core). The Graph API needs Facebook's
// servers, which this build never calls: a request finishes at once with no response (the callback
// gets null, as for a request that could not be sent).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * One Graph API request: token, path, parameters, HTTP method and callback. d() sends it
 * asynchronously (executeAsync); here nothing is sent.
 */
public class GraphRequest {
    public final AccessToken accessToken;
    public final String graphPath;
    public final Bundle parameters;
    public final Object httpMethod;
    public JSONObject graphObject;
    public b callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, Object httpMethod, b callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /** Sends the request (executeAsync): no server here, so the callback gets null on the main thread. */
    public void d() {
        b requestCallback = callback;
        if (requestCallback != null) {
            new Handler(Looper.getMainLooper()).post(() -> requestCallback.b(null));
        }
    }

    /**
     * Sends the request and waits (executeAndWait). No server here: the response's error c says so.
     */
    public Result c() {
        return new Result("no Graph API server in this build");
    }

    /** The answer of c(): c is the error, null only when the request succeeded. */
    public static final class Result {
        public final String c;

        public Result(String error) {
            this.c = error;
        }
    }

    /** A request's callback; b(response) gets the response (null when nothing was sent). */
    public interface b {
        void b(Object response);
    }

    /** The static part (the SDK's Companion): h() builds a POST request with a JSON body. */
    public static final class c_2 {
        public static GraphRequest h(AccessToken accessToken, String graphPath, JSONObject graphObject, b callback) {
            GraphRequest request = new GraphRequest(accessToken, graphPath, null, "POST", callback);
            request.graphObject = graphObject;
            return request;
        }
    }
}
