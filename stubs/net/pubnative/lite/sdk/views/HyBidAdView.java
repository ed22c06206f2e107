// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A HyBid banner view; showing puts a plain "Ad" text in it. */
public class HyBidAdView extends FrameLayout {
    public HyBidAdView(Context context) {
        super(context);
    }

    /** Shows the loaded ad in {@code view}. */
    public static void a(HyBidAdView view) {
        TextView text = new TextView(view.getContext());
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        view.removeAllViews();
        view.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
