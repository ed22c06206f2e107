// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.contentinfo;

import android.content.Context;
import android.widget.FrameLayout;

/** The ad feedback panel. */
public class AdFeedbackView extends FrameLayout {
    public AdFeedbackView(Context context) {
        super(context);
    }

    /** Closes {@code view}. */
    public static void a(AdFeedbackView view) {
        view.setVisibility(GONE);
    }
}
