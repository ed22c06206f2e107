/*
 * Delivers a finished value to listeners. When the request's key has a pending list, every waiting
 * request gets its own Result, and the list is then cleared and removed. Otherwise only this
 * request's listener is called.
 */
package image.pipeline;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.factory.Response;
import loader.Request;
import loader.Result;
import net.NetResponse;

public final class SuccessStep<T> extends BaseStep {
    public final Response response;
    public final T value;

    public SuccessStep(T value, Response response, boolean disk) {
        this.value = value;
        this.response = response;
    }

    @Override
    public String getName() {
        return "success";
    }

    @Override
    public void process(Request request) {
        String key = request.pendingKey();
        ConcurrentHashMap<String, List<Request>> pending =
                request.dispatcher.pending;
        Object pendings = pending.get(key);
        if (pendings == null) {
            deliver(request);
        } else {
            synchronized (pendings) {
                for (Object pt : (List<?>) pendings) {
                    Request req = (Request) pt;
                    deliver(req);
                }
                ((List<?>) pendings).clear();
                pending.remove(key);
            }
        }
    }

    /**
     * Each Result shares the same value and headers, but takes URL, cache flag, network info and
     * data size from the request it is built for.
     */
    public void deliver(Request request) {
        Request.Listener listener = request.listener;
        if (listener != null) {
            Result<T> result = new Result<>();
            // Headers exist only for network responses; cache hits leave them null.
            result.headers = response != null ? ((NetResponse) response).headers : null;
            result.data = value;
            result.url = request.url;
            result.fromCache = request.fromCache;
            result.networkInfo = request.networkInfo;
            result.dataSize = request.dataSize;
            listener.onSuccess(result);
        }
    }
}
