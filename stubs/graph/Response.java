// Stand-in for the Facebook SDK's GraphResponse (as callers name it, graph.Response): the answer to
// one graph request, handed to the request's callback. No request reaches a server here.
package graph;

import org.json.JSONObject;

/** The answer to one graph request: its JSON body or an error message. */
public class Response {
    public final Object request;
    public final JSONObject jsonObject;
    public final String error;

    public Response(Object request, JSONObject jsonObject, String error) {
        this.request = request;
        this.jsonObject = jsonObject;
        this.error = error;
    }
}
