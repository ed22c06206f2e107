// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

/** A container with a close button. */
public class CloseableContainer extends FrameLayout {
    public CloseableContainer(Context context) {
        super(context);
    }

    /** Hears the close button. */
    public interface OnCloseListener {
        void onClose();
    }
}
