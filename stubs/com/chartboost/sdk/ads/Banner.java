// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.chartboost.sdk.callbacks.BannerCallback;

/** A Chartboost banner view for a location. */
public class Banner extends FrameLayout implements Ad {
    public final String location;
    public final BannerCallback callback;

    public Banner(Context context, String location, BannerCallback callback) {
        super(context);
        this.location = location;
        this.callback = callback;
    }

    @Override
    public String getLocation() {
        return location;
    }
}
