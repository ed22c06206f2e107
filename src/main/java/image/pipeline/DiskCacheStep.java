/*
 * Looks up raw bytes in the disk cache by the URL key. A miss goes to the network. A hit goes to
 * type detection with no response and copies the bytes into the raw in-memory cache, so later
 * lookups stop before disk.
 */
package image.pipeline;

import cache.CachePolicy;
import loader.Dispatcher;
import loader.Request;

/*
 * 从磁盘缓存中取
 */
public final class DiskCacheStep extends BaseStep {
    @Override
    public String getName() {
        return "disk_cache";
    }

    @Override
    public void process(Request request) {
        String key = request.rawKey;
        Dispatcher dispatcher = request.dispatcher;
        CachePolicy policy = request.cachePolicy;
        byte[] bytes = dispatcher.diskCache(policy).get(key);
        if (bytes == null) {
            request.next(new NetRequestStep());
        } else {
            request.next(new ImageTypeStep(bytes, null));
            // get from disk-cache
            // further write to raw cache
            dispatcher.rawCache(policy).put(key, bytes);
        }
    }
}
