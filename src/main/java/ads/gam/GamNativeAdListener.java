/*
 * Relays events from the native ad loader's AdListener to a GamNativeAd. A load failure goes to
 * its load callback. Clicks, impressions and opens go to the event callback stored on it, and they
 * are dropped while that callback is null.
 */
package ads.gam;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;

public final class GamNativeAdListener extends AdListener {
    public final GamNativeAd nativeAd;

    public GamNativeAdListener(GamNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClicked() {
        Log.d("$GamNativeAd", "onAdClicked");
        MediationAdCallback callback = nativeAd.callback;
        if (callback != null) {
            callback.reportAdClicked();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.e("$GamNativeAd", "onAdFailedToLoad, " + loadAdError);
        // Load errors are passed through unchanged to the mediation layer.
        nativeAd.loadCallback.onFailure(loadAdError);
    }

    @Override
    public void onAdImpression() {
        Log.d("$GamNativeAd", "onAdImpression");
        MediationAdCallback callback = nativeAd.callback;
        if (callback != null) {
            callback.reportAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        Log.d("$GamNativeAd", "onAdOpened");
        // Read at event time, so it sees whatever callback was set on the GamNativeAd by then.
        MediationAdCallback callback = nativeAd.callback;
        if (callback != null) {
            callback.onAdOpened();
        }
    }
}
