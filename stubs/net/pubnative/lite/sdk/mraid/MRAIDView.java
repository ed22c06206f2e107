// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.mraid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

/** A view that shows an MRAID (HTML) ad; the stand-in shows nothing and only keeps state. */
public class MRAIDView extends FrameLayout {
    public boolean shown;
    public boolean closed;

    public MRAIDView(Context context) {
        super(context);
    }

    /** Closes the ad. */
    public static void c(MRAIDView view) {
        view.closed = true;
        view.setVisibility(GONE);
    }

    /** Shows the ad. */
    public static void f(MRAIDView view) {
        view.shown = true;
        view.setVisibility(VISIBLE);
    }

    /** A click on the ad: opens {@code url} in the browser. */
    public static void g(MRAIDView view, String url, View clicked) {
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }

    /** Hears that an ad could not expand. */
    public interface OnExpandCreativeFailListener {
        void onExpandFailed();
    }
}
