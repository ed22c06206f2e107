// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The view an ad is shown in. */
public class AdContentView extends FrameLayout {
    public AdContentView(Context context) {
        super(context);
    }

    /** Removes the ad content. */
    public void destroy() {
        removeAllViews();
    }
}
