package imageloader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import imageload.ImageRequests;

/**
 * The app's image loader (its GlideApp): {@code ImageLoader.with(owner).load(model).into(view)}
 * loads through Glide with the lifecycle of owner (an activity, fragment, view or context).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** The requests for owner: a Context (or Activity), an androidx Fragment or a View. */
    public static ImageRequests with(Object owner) {
        if (owner == null) {
            throw new NullPointerException("ImageLoader.with: owner is null");
        }
        RequestManager manager;
        Context context;
        if (owner instanceof FragmentActivity) {
            manager = Glide.with((FragmentActivity) owner);
            context = (Context) owner;
        } else if (owner instanceof Activity) {
            manager = Glide.with((Activity) owner);
            context = (Context) owner;
        } else if (owner instanceof Fragment) {
            manager = Glide.with((Fragment) owner);
            context = ((Fragment) owner).requireContext();
        } else if (owner instanceof View) {
            manager = Glide.with((View) owner);
            context = ((View) owner).getContext();
        } else if (owner instanceof Context) {
            manager = Glide.with((Context) owner);
            context = (Context) owner;
        } else {
            throw new IllegalArgumentException("ImageLoader.with: unsupported owner " + owner.getClass().getName());
        }
        return new ImageRequests(Glide.get(context), manager, context);
    }

    public static ImageRequests withActivity(Activity activity) {
        return with(activity);
    }

    public static ImageRequests forActivity(Activity activity) {
        return with(activity);
    }

    public static ImageRequests withContext(Context context) {
        return with(context);
    }

    public static ImageRequests forContext(Context context) {
        return with(context);
    }

    public static ImageRequests withView(View view) {
        return with(view);
    }
}
