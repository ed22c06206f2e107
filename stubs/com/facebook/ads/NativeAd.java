// Stand-in for Meta Audience Network (com.facebook.ads): no network; native ads carry no content.
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** An Audience Network native ad with media. */
public class NativeAd extends NativeAdBase {
    /** Binds the ad to its views: {@code clickableViews} become the ad's click targets. */
    public void registerViewForInteraction(View view, View iconView, View mediaView, List<View> clickableViews) {
        this.clickableViews = clickableViews;
    }
}
