package target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** An image load target of a fixed size; subclasses take the loaded resource in {@link #onResourceReady(Object)}. */
public abstract class SizedTarget<T> extends CustomTarget<T> {

    public SizedTarget(int width, int height) {
        super(width, height);
    }

    /** Takes the loaded resource. */
    public abstract void onResourceReady(@NonNull Object resource);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady((Object) resource);
    }
}
