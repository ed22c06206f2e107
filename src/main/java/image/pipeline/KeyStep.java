/*
 * Computes the request's two cache keys once, while the memory key is still empty, then always
 * passes on to the duplicate check. The memory key hashes the URL with width, height and scale
 * type, so each size of an image is cached separately. The raw key hashes only the URL, so all
 * sizes share one download's bytes.
 */
package image.pipeline;

import android.text.TextUtils;
import android.widget.ImageView;

import java.util.WeakHashMap;

import keys.KeyCache;
import loader.Dispatcher;
import loader.Request;
import util.Hashing;

/*
 * 生成内存&磁盘缓存key
 */
public final class KeyStep extends BaseStep {

    @Override
    public String getName() {
        return "generate_key";
    }

    @Override
    public void process(Request request) {
        if (TextUtils.isEmpty(request.memoryKey)) {
            Dispatcher dispatcher = request.dispatcher;
            // The key cache is created lazily on first use.
            if (dispatcher.keyCache == null) {
                dispatcher.clientFactory.initKeyCache();
                dispatcher.keyCache = new KeyCache();
            }
            KeyCache keyCache = (KeyCache) dispatcher.keyCache;
            String url = request.url;
            // For example, url u with width 200, height 100 and scale type CENTER_CROP gives
            // u#width=200#height=100#scaletype=CENTER_CROP before hashing.
            String source = new StringBuilder(url).append("#width=").append(request.width)
                    .append("#height=").append(request.height)
                    .append("#scaletype=").append(request.scaleType).toString();
            WeakHashMap<String, String> keys = keyCache.keys;
            // Hashes are memoized by source string in a weak map, so entries that are no longer
            // referenced can be collected.
            String md5 = keys.get(source);
            if (md5 == null) {
                md5 = Hashing.hash(source);
                keys.put(source, md5);
            }
            ImageView imageView;
            if (request.viewRef != null &&
                    (imageView = (ImageView) request.viewRef.get()) != null) {
                // the view is tagged with its memory cache key
                imageView.setTag(1094453505, md5);
            }
            request.memoryKey = md5;
            String rawKey = keyCache.keys.get(url);
            if (rawKey == null) {
                rawKey = Hashing.hash(url);
                keyCache.keys.put(url, rawKey);
            }
            request.rawKey = rawKey;
        }
        request.next(new DuplicateCheckStep());
    }
}
