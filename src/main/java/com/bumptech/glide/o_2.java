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
public class o_2<TranscodeType> extends RequestBuilder<TranscodeType> {

    public o_2(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /** Applies the loader's list options: no cross-fade, so reused rows do not flicker. */
    public o_2<TranscodeType> applyOptions() {
        return (o_2<TranscodeType>) dontAnimate();
    }

    /** Centre-crops the image to the view. */
    public o_2<TranscodeType> M() {
        return (o_2<TranscodeType>) centerCrop();
    }

    /** Shows resourceId while loading. */
    public o_2<TranscodeType> n(int resourceId) {
        return (o_2<TranscodeType>) placeholder(resourceId);
    }

    /** Loads into view. */
    public ViewTarget<ImageView, TranscodeType> D(ImageView view) {
        return into(view);
    }

    /**
     * Loads into target with listener, after applying options (when they are another request's),
     * delivering the result on callbackExecutor.
     */
    public <Y extends Target<TranscodeType>> Y E(Y target, RequestListener<TranscodeType> listener,
                                                 BaseRequestOptions<?> options, Executor callbackExecutor) {
        if (options != null && options != this) {
            apply(options);
        }
        return into(target, listener, callbackExecutor);
    }
}
