package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import imageloader.ImageLoader;

/**
 * Stand-in for Glide's entry point under the short name the app's adapters use
 * (`c_2.c(context).e(activity).n(model).loadInto(view)`): c() gives the request retriever, e()/g() the
 * requests of an activity, n() loads a model. It hands everything to the app's image loader, which
 * drives the real (served) Glide.
 */
public final class c_2 {
    public final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 c(Context context) {
        return new c_2(context);
    }

    /** Requests tied to an activity. */
    public b e(Activity activity) {
        return new b(activity);
    }

    /** Requests tied to a FragmentActivity (same as e()). */
    public b g(Activity activity) {
        return new b(activity);
    }

    /** The requests of one activity. */
    public static final class b {
        public final Activity activity;

        public b(Activity activity) {
            this.activity = activity;
        }

        /** A request for model; loadInto(view) shows it. */
        public AppGlideRequest<Drawable> n(Object model) {
            return ImageLoader.with(activity).load(model);
        }
    }
}
