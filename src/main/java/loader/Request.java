package loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Map;

import cache.CachePolicy;
import common.TypeIndex;
import image.pipeline.Step;

/**
 * One image request: what to load (url, size, scale type, {@link #type}), how (cache policy), where
 * to tell the result ({@link Listener}), and the state the steps fill in as it moves along its
 * chain ({@link #next(Step)}).
 */
public class Request {
    /** Told the outcome of a request. */
    public interface Listener {
        void onSuccess(Result<?> result);

        void onFailed(int code, String message, Throwable cause);
    }

    public final Dispatcher dispatcher;
    public final String url;
    public int type = TypeIndex.TYPE_IMAGE_OR_RAW;
    public int width;
    public int height;
    public ImageView.ScaleType scaleType;
    public Bitmap.Config bitmapConfig;
    public CachePolicy cachePolicy = CachePolicy.DEFAULT;
    public Map<String, String> params;
    public WeakReference<ImageView> viewRef;
    public Listener listener;

    public String memoryKey;
    public String rawKey;
    public boolean fromCache = true;
    public Object networkInfo;
    public long dataSize;
    public RequestError error;
    public Step currentStep;

    public Request(Dispatcher dispatcher, String url) {
        this.dispatcher = dispatcher;
        this.url = url;
    }

    /** Runs step as this request's next step. */
    public void next(Step step) {
        currentStep = step;
        step.process(this);
    }

    /** The key under which equal requests wait for one load: the memory key and the type. */
    public String pendingKey() {
        return memoryKey + "#type=" + type;
    }
}
