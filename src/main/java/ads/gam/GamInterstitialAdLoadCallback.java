/*
 * Completes a GamInterstitialAd once its interstitial finishes loading. On success it stores the
 * loaded ad and the event callback returned by onSuccess. On failure it passes the error to
 * onFailure.
 */
package ads.gam;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class GamInterstitialAdLoadCallback extends InterstitialAdLoadCallback {
    public final GamInterstitialAd interstitialAd;

    public GamInterstitialAdLoadCallback(GamInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.d("$GamInterstitialAd", "onAdLoaded");
        GamInterstitialAd gamAd = this.interstitialAd;
        // The ad is stored before onSuccess is called, so if the mediation layer shows the ad
        // straight away, showAd finds the field already set.
        gamAd.interstitialAd = interstitialAd;
        // The returned callback is what the FullScreenContentCallback in showAd forwards events
        // to.
        gamAd.callback = gamAd.loadCallback.onSuccess(gamAd);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.e("$GamInterstitialAd", "onAdFailedToLoad + " + loadAdError);
        GamInterstitialAd gamAd = this.interstitialAd;
        // A failed load leaves the callback and the ad fields null on the wrapper.
        gamAd.loadCallback.onFailure(loadAdError);
    }
}
