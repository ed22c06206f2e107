package imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.o_2;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The requests of one screen (or of the application) for the app's image loader: each load returns
 * a Glide request ({@link o_2}) bound to the lifecycle of the screen that asked.
 */
public class ImageRequests {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Context context;

    public ImageRequests(Glide glide, RequestManager requestManager, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.context = context;
    }

    public <T> o_2<T> as(Class<T> resourceClass) {
        return new o_2<>(glide, requestManager, resourceClass, context);
    }

    public o_2<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    /** Loads as a drawable (the image form the views show). */
    public o_2<Drawable> asImage() {
        return asDrawable();
    }

    public o_2<Bitmap> asBitmap() {
        return (o_2<Bitmap>) as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class));
    }

    /** Loads model (a file, path, Uri, resource id, app model ...) as a drawable. */
    public o_2<Drawable> load(Object model) {
        return (o_2<Drawable>) asDrawable().load(model);
    }

    public o_2<Drawable> load(Integer resourceId) {
        return (o_2<Drawable>) asDrawable().load(resourceId);
    }

    public o_2<Drawable> load(File file) {
        return (o_2<Drawable>) asDrawable().load(file);
    }

    public o_2<Drawable> load(String path) {
        return (o_2<Drawable>) asDrawable().load(path);
    }

    public o_2<Drawable> loadResource(int resourceId) {
        return load(Integer.valueOf(resourceId));
    }

    public o_2<Drawable> loadModel(Object model) {
        return load(model);
    }

    public o_2<Drawable> loadPath(String path) {
        return load(path == null ? null : new File(path));
    }

    /** Loads the file at path (the short form some callers use). */
    public o_2<Drawable> w(String path) {
        return loadPath(path);
    }
}
