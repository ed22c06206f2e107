// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner ad view. */
public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
