/*
 * Tries the decoded-object memory cache by memory key for request types 1 and 2. A hit finishes
 * with that object and no response; a miss, or any other type, moves on to the raw byte cache.
 */
package image.pipeline;

import cache.CachePolicy;
import loader.Dispatcher;
import loader.Request;

/*
 * 从内存中取
 */
public final class MemoryCacheStep extends BaseStep {
    @Override
    public String getName() {
        return "memory_cache";
    }

    @Override
    public void process(Request request) {
        Object loaded = null;
        // only types 1 and 2 are looked up in the memory cache
        switch (request.type) {
            case 1:
            case 2: {
                String key = request.memoryKey;
                Dispatcher dispatcher = request.dispatcher;
                CachePolicy policy = request.cachePolicy;
                loaded = dispatcher.memoryCache(policy).get(key);
                break;
            }
        }
        if (loaded == null) {
            request.next(new RawCacheStep());
        } else {
            // With no response, the delivered result carries no headers.
            request.next(new SuccessStep<>(loaded, null, false));
        }
    }
}
