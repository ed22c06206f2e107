// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner ad view. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
