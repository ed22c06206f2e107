package imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.AppGlideRequest;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The requests of one screen (or of the application) for the app's image loader: each load returns
 * a Glide request ({@link AppGlideRequest}) bound to the lifecycle of the screen that asked.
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

    public <T> AppGlideRequest<T> as(Class<T> resourceClass) {
        return new AppGlideRequest<>(glide, requestManager, resourceClass, context);
    }

    public AppGlideRequest<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    /** Loads as a drawable (the image form the views show). */
    public AppGlideRequest<Drawable> asImage() {
        return asDrawable();
    }

    public AppGlideRequest<Bitmap> asBitmap() {
        return (AppGlideRequest<Bitmap>) as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class));
    }

    /** Loads model (a file, path, Uri, resource id, app model ...) as a drawable. */
    public AppGlideRequest<Drawable> load(Object model) {
        return (AppGlideRequest<Drawable>) asDrawable().load(model);
    }

    public AppGlideRequest<Drawable> load(Integer resourceId) {
        return (AppGlideRequest<Drawable>) asDrawable().load(resourceId);
    }

    public AppGlideRequest<Drawable> load(File file) {
        return (AppGlideRequest<Drawable>) asDrawable().load(file);
    }

    public AppGlideRequest<Drawable> load(String path) {
        return (AppGlideRequest<Drawable>) asDrawable().load(path);
    }

    public AppGlideRequest<Drawable> loadResource(int resourceId) {
        return load(Integer.valueOf(resourceId));
    }

    public AppGlideRequest<Drawable> loadModel(Object model) {
        return load(model);
    }

    public AppGlideRequest<Drawable> loadPath(String path) {
        return load(path == null ? null : new File(path));
    }

    /** Loads the file at path (the short form some callers use). */
    public AppGlideRequest<Drawable> w(String path) {
        return loadPath(path);
    }
}
