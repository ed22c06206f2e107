/*
 * Relays events from a banner's AdListener to the GamBannerAd it wraps. A load failure goes
 * straight to the load callback. A successful load calls onSuccess and stores the event callback
 * it returns, which the click and impression handlers then use.
 */
package ads.gam;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;

public final class BannerAdListener extends AdListener {
    public final GamBannerAd bannerAd;

    public BannerAdListener(GamBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void onAdClicked() {
        Log.d("$GamBannerAd", "onAdClicked");
        // The event callback stays null until onAdLoaded has run onSuccess, so a click or
        // impression before that is dropped instead of throwing.
        MediationAdCallback callback = bannerAd.callback;
        if (callback != null) {
            callback.reportAdClicked();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.e("$GamBannerAd", "onAdFailedToLoad, " + loadAdError);
        bannerAd.loadCallback.onFailure(loadAdError);
    }

    @Override
    public void onAdImpression() {
        Log.d("$GamBannerAd", "onAdImpression");
        MediationAdCallback callback = bannerAd.callback;
        if (callback != null) {
            callback.reportAdImpression();
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d("$GamBannerAd", "onAdLoaded");
        GamBannerAd bannerAd = this.bannerAd;
        // onSuccess hands the wrapper to the mediation layer and returns the callback for later
        // events; it is kept on the shared GamBannerAd, where the other handlers read it.
        bannerAd.callback = bannerAd.loadCallback.onSuccess(bannerAd);
    }
}
