/*
 * Turns image bytes into a Bitmap sized to the request's width, height, scale type and config,
 * then hands it to SuccessStep and stores it in the memory cache under the memory key. A null or
 * failed decode ends the request with code 1002 when the bytes came from the network. When they
 * came from a cache and there is no response, it retries from the network instead.
 */
package image.pipeline;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.factory.Response;
import bitmap.BitmapDecoder;
import loader.Dispatcher;
import loader.Request;

/*
 * 解码
 */
public final class DecodeStep extends BaseStep {
    public final byte[] bytes;
    /**
     * This is null when the bytes came from a cache, and that decides whether a failure refetches
     * or fails.
     */
    public final Response response;

    public DecodeStep(byte[] bytes, Response response) {
        this.bytes = bytes;
        this.response = response;
    }

    @Override
    public String getName() {
        return "decode";
    }

    @Override
    public void process(Request request) {
        Response rep = response;
        Dispatcher dispatcher = request.dispatcher;
        ImageView.ScaleType so = request.scaleType;
        // A missing scale type or config falls back to the decoder defaults.
        if (so == null) {
            so = BitmapDecoder.DEFAULT_SCALE_TYPE;
        }
        Bitmap.Config co = request.bitmapConfig;
        if (co == null) {
            co = BitmapDecoder.DEFAULT_CONFIG;
        }
        BitmapDecoder decoder = new BitmapDecoder(
                request.width, request.height, so, co);
        try {
            Bitmap decode = decoder.decode(bytes);
            if (decode != null) {
                request.next(new SuccessStep<>(decode, rep, false));
                String key = request.memoryKey;
                dispatcher.memoryCache(request.cachePolicy).put(key, decode);
            } else {
                if (rep != null) {
                    request.next(new FailedStep(1002,
                            "decode failed bitmap null", null));
                } else {
                    // Cached bytes that no longer decode are replaced by a fresh download instead
                    // of failing the request.
                    request.next(new NetRequestStep());
                }
            }
        } catch (Throwable e) {
            String msg = "decode failed:" + e.getMessage();
            if (rep != null) {
                request.next(new FailedStep(1002,
                        msg, e));
            } else {
                request.next(new NetRequestStep());
            }
        }
    }
}
