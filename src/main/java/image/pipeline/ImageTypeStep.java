/*
 * Decides how to finish raw image bytes based on the requested result type, and records their size
 * on the request. It probes only the image bounds with BitmapFactory, which reads dimensions
 * without allocating pixels, and a positive width means the data can be decoded. The response is
 * null for bytes taken from a cache, and that decides between refetching and failing.
 */
package image.pipeline;

import android.graphics.BitmapFactory;

import app.factory.Response;
import common.TypeIndex;
import format.ImageChecker;
import loader.Request;

/*
 * 尝试着去解码
 */
public final class ImageTypeStep implements Step {
    public final Response response;
    public final byte[] bytes;

    public ImageTypeStep(byte[] bytes, Response response) {
        this.bytes = bytes;
        this.response = response;
    }

    @Override
    public String getName() {
        return "image_type";
    }

    @Override
    public void process(Request request) {
        request.dataSize = bytes.length;
        // ordinal of the requested result type
        switch (TypeIndex.ordinal(request.type)) {
            case 0: {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                if (options.outWidth > 0) {
                    request.next(new DecodeStep(bytes, response));
                } else {
                    // For this type, data that cannot be decoded is still delivered as the raw
                    // bytes.
                    request.next(new SuccessStep<>(bytes,
                            response, ImageChecker.check(bytes)));
                }
                break;
            }
            case 1: {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                if (options.outWidth > 0) {
                    request.next(new DecodeStep(bytes, response));
                } else {
                    // Cached bytes that are not an image trigger a fresh download; network bytes
                    // that are not an image fail with 1001.
                    if (response == null) {
                        request.next(new NetRequestStep());
                    } else {
                        request.next(new FailedStep(1001,
                                "not image format", null));
                    }
                    break;
                }
                break;
            }
            // This type never decodes, so the bytes go straight to success; any other ordinal
            // advances to no step.
            case 2: {
                request.next(new SuccessStep<>(bytes,
                        response, ImageChecker.check(bytes)));
                break;
            }
        }
    }
}
