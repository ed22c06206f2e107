/*
 * Looks up undecoded bytes in the in-memory raw cache by URL key. A hit goes to type detection
 * without a response, and a miss falls back to the disk cache.
 */
package image.pipeline;

import loader.Request;

/*
 * 从内存中取原始图片
 */
public final class RawCacheStep extends BaseStep {

    @Override
    public String getName() {
        return "raw_cache";
    }

    @Override
    public void process(Request request) {
        byte[] bytes = request.dispatcher.rawCache(request.cachePolicy)
                .get(request.rawKey);
        if (bytes == null) {
            request.next(new DiskCacheStep());
        } else {
            request.next(new ImageTypeStep(bytes, null));
        }
    }
}
