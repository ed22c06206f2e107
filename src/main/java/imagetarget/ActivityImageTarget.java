package imagetarget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows a loaded image in the activity's preview image (R.id.iv_widget_preview) while the activity is alive. */
public class ActivityImageTarget extends CustomTarget<Drawable> {
    public final Activity activity;

    public ActivityImageTarget(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (activity.isFinishing()) {
            return;
        }
        ImageView preview = activity.findViewById(R.id.iv_widget_preview);
        if (preview != null) {
            preview.setImageDrawable(resource);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        ImageView preview = activity.findViewById(R.id.iv_widget_preview);
        if (preview != null) {
            preview.setImageDrawable(placeholder);
        }
    }
}
