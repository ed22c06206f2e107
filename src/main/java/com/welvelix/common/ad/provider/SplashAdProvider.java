package com.welvelix.common.ad.provider;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelix.common.ad.model.AdProviderEntity;

/**
 * A splash ad source. With the ad SDK stand-in the loaded ad is a plain "Ad" view put into the
 * splash screen's ad container.
 */
public class SplashAdProvider extends AdProvider {
    public View adView;

    public SplashAdProvider(AdProviderEntity entity) {
        super(entity);
    }

    /** Loads the ad into {@code container}; returns whether it is loaded. */
    public boolean loadAd(Context context, ViewGroup container) {
        if (container == null) {
            return false;
        }
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView = view;
        return true;
    }

    public View getAdView() {
        return adView;
    }

    public String getAdInfo() {
        return String.valueOf(getAdProviderEntity());
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
