/*
 * Picks the first lookup stage from the request's cache policy. It uses a memory lookup when the
 * memory cache is enabled, a disk lookup when only disk is enabled, and a network fetch when
 * neither is enabled or there is no policy.
 */
package image.pipeline;

import cache.CachePolicy;
import loader.Request;

/*
 * 选择缓存策略
 */
public final class CachePolicyStep extends BaseStep {
    @Override
    public String getName() {
        return "cache_policy";
    }

    @Override
    public void process(Request request) {
        CachePolicy policy = request.cachePolicy;
        if (policy != null) {
            // The memory step itself falls back to the raw cache and then the disk cache, so this
            // branch also reaches disk.
            if (policy.memoryCacheEnabled) {
                request.next(new MemoryCacheStep());
            } else if (policy.diskCacheEnabled) {
                request.next(new DiskCacheStep());
            } else {
                request.next(new NetRequestStep());
            }
        } else {
            request.next(new NetRequestStep());
        }
    }
}
