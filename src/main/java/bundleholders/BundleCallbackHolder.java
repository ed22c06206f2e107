package bundleholders;

import android.os.Bundle;

/** Holds the part of a screen that restores its state from a saved bundle. */
public class BundleCallbackHolder {
    public final Delegate delegate;

    /** Restores state from a saved bundle. */
    public interface Delegate {
        void onRestoreState(Bundle bundle);
    }

    public BundleCallbackHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
