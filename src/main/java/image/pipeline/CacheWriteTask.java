/*
 * Stores freshly downloaded bytes on a background executor. As the policy flags allow, they go
 * into the raw in-memory cache and the disk cache, each keyed by the URL-based raw key.
 */
package image.pipeline;

import cache.CachePolicy;
import loader.Dispatcher;
import loader.Request;

/*
 * 磁盘-&内存缓存写入任务
 */
final class CacheWriteTask implements Runnable {
    private final Request request;
    private final Dispatcher dispatcher;
    private final byte[] bytes;

    CacheWriteTask(Request request, Dispatcher dispatcher,
                   byte[] bytes) {
        this.request = request;
        this.dispatcher = dispatcher;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        Request request = this.request;
        String key = request.rawKey;
        CachePolicy policy = request.cachePolicy;
        Dispatcher dispatcher = this.dispatcher;
        byte[] bytes = this.bytes;
        // The two writes are independent; with both flags off nothing is stored.
        if (policy.memoryCacheEnabled) {
            dispatcher.rawCache(policy).put(key, bytes);
        }
        if (policy.diskCacheEnabled) {
            dispatcher.diskCache(policy).put(key, bytes);
        }
    }
}
