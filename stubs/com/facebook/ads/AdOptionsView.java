// Stand-in for Meta Audience Network (com.facebook.ads): no network; native ads carry no content.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The AdChoices mark of a native ad: a small "i" label. */
public class AdOptionsView extends TextView {
    public final NativeAdBase nativeAd;
    public boolean singleIcon;

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        this.nativeAd = nativeAd;
        setText("i");
    }

    public void setSingleIcon(boolean singleIcon) {
        this.singleIcon = singleIcon;
    }
}
