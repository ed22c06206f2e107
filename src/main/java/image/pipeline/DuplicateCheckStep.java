/*
 * Collapses concurrent requests for the same pending key. Every request is appended to a shared
 * list held by the dispatcher, and only the first continues to the cache policy step. Later ones
 * wait in the list until SuccessStep or FailedStep notifies the whole list and removes it.
 */
package image.pipeline;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import loader.Dispatcher;
import loader.Request;

/*
 * 检测重复
 */
public final class DuplicateCheckStep extends BaseStep {

    @Override
    public String getName() {
        return "check_duplicate";
    }

    @Override
    public void process(Request request) {
        String key = request.pendingKey();
        Dispatcher dispatcher = request.dispatcher;
        ConcurrentHashMap<String, List<Request>> pending = dispatcher.pending;
        List<Request> pendings;
        // Locking the map makes get-then-put atomic, so two requests never create separate lists
        // for one key.
        synchronized (pending) {
            pendings = pending.get(key);
            if (pendings == null) {
                pendings = new LinkedList<>();
                pending.put(key, pendings);
            }
        }
        synchronized (pendings) {
            pendings.add(request);
            pending.put(key, pendings);
            if (pendings.size() > 1) {
                return;
            }
            request.next(new CachePolicyStep());
        }
    }
}
