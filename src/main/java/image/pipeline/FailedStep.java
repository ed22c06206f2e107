/*
 * Ends a request with an error by recording a RequestError on it and reporting code, message and
 * cause to listeners. Codes used in this package are 1001 for non-image data, 1002 for a decode
 * failure, 1004 for a network exception, and otherwise the HTTP status.
 */
package image.pipeline;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import loader.Request;
import loader.RequestError;

/*
 * 失败状态
 */
public final class FailedStep extends BaseStep {
    public final int code;
    public final String message;
    public final Throwable cause;

    public FailedStep(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public String getName() {
        return "failed";
    }

    @Override
    public void process(Request request) {
        int code = this.code;
        String message = this.message;
        Throwable cause = this.cause;
        // Only the request that failed gets the error object; waiting requests get only the
        // callback.
        request.error = new RequestError(code, message, cause);
        String key = request.pendingKey();
        ConcurrentHashMap<String, List<Request>> pending =
                request.dispatcher.pending;
        // A pending list exists when the request passed the duplicate check, and that list
        // includes this request too.
        Object pendings = pending.get(key);
        // Without a list, only this request's own listener is told.
        if (pendings == null) {
            Request.Listener listener = request.listener;
            if (listener != null) {
                listener.onFailed(code, message, cause);
            }
        } else {
            synchronized (pendings) {
                for (Object pt : (List<?>) pendings) {
                    Request req = (Request) pt;
                    Request.Listener listener = req.listener;
                    if (listener != null) {
                        listener.onFailed(code, message, cause);
                    }
                }
                ((List<?>) pendings).clear();
                // Removing the key lets the next request for the same image start a new load
                // instead of joining a finished one.
                pending.remove(key);
            }
        }
    }
}
