// Stand-in for Meta Audience Network (com.facebook.ads): no network; native ads carry no content.
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** A loaded Audience Network native ad: its texts and icon, and the views it was bound to. */
public abstract class NativeAdBase {
    public String advertiserName;
    public String adBodyText;
    public String adCallToAction;
    public Image adIcon;
    /** The views registered for clicks by the last registerViewForInteraction call. */
    public List<View> clickableViews;

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public Image getAdIcon() {
        return adIcon;
    }

    /** The icon image of an ad. */
    public static class Image {
        public final String url;

        public Image(String url) {
            this.url = url;
        }
    }
}
