// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a rich media ad is shown in. */
public class RichMediaAdContentView extends FrameLayout {
    public RichMediaAdContentView(Context context) {
        super(context);
    }

    /** Hands {@code view} to {@code listener}. */
    public static void i(RichMediaAdContentView view, d listener) {
        listener.a(view);
    }
}
