package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.concurrent.Executor;

/**
 * The app's Glide request (the GlideRequest of its image loader, under the name the callers use): a
 * {@link RequestBuilder} with the short forms the callers call. Made by imageload.ImageRequests.
 * It sits in Glide's package to reach the builder's into(target, listener, executor).
 */
public class AppGlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    public AppGlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /** Applies the loader's list options: no cross-fade, so reused rows do not flicker. */
    public AppGlideRequest<TranscodeType> applyOptions() {
        return (AppGlideRequest<TranscodeType>) dontAnimate();
    }

    /** Centre-crops the image to the view. */
    public AppGlideRequest<TranscodeType> centerCropped() {
        return (AppGlideRequest<TranscodeType>) centerCrop();
    }

    /** Shows resourceId while loading. */
    public AppGlideRequest<TranscodeType> placeholderImage(int resourceId) {
        return (AppGlideRequest<TranscodeType>) placeholder(resourceId);
    }

    /** Loads into view. */
    public ViewTarget<ImageView, TranscodeType> loadInto(ImageView view) {
        return into(view);
    }

    /**
     * Loads into target with listener, after applying options (when they are another request's),
     * delivering the result on callbackExecutor.
     */
    public <Y extends Target<TranscodeType>> Y loadInto(Y target, RequestListener<TranscodeType> listener,
                                                 BaseRequestOptions<?> options, Executor callbackExecutor) {
        if (options != null && options != this) {
            apply(options);
        }
        return into(target, listener, callbackExecutor);
    }
}
