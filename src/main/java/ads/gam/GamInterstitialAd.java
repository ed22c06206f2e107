/*
 * Wraps one loaded interstitial for the mediation layer. GamInterstitialAdLoadCallback fills in
 * the loaded InterstitialAd and the event callback. showAd then checks the context, installs a
 * FullScreenContentCallback that forwards each full-screen event to that event callback, and shows
 * the ad on the activity. showAd dereferences interstitialAd without a null check, so it has to
 * follow a successful load.
 */
package ads.gam;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public final class GamInterstitialAd implements MediationInterstitialAd {
    @NonNull
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;
    /**
     * Assigned by GamInterstitialAdLoadCallback.onAdLoaded and null before that.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set from the return value of onSuccess. Every forwarding method below tolerates it being
     * null and then drops the event.
     */
    public MediationInterstitialAdCallback callback;

    public GamInterstitialAd(
            @NonNull MediationInterstitialAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd,
                    MediationInterstitialAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void showAd(@NonNull Context context) {
        // Showing needs an Activity. Any other Context is reported as a show failure, and the
        // method returns without touching the loaded ad.
        if (!(context instanceof Activity)) {
            String errorMessage = "Context must be activity when show interstitial ad";
            // Built through GamAdUtils, so the error carries the shared domain like every other
            // error from these wrappers.
            AdError error = GamAdUtils.createAdError(201, errorMessage);
            MediationInterstitialAdCallback callback = this.callback;
            if (callback != null) {
                callback.onAdFailedToShow(error);
            }
            return;
        }
        // Installed before show() so that no event from this showing is missed. Each override
        // reads the outer callback field when the event fires, not when the callback was
        // installed.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("$GamInterstitialAd", "onAdClicked");
                MediationInterstitialAdCallback callback = GamInterstitialAd.this.callback;
                if (callback != null) {
                    callback.reportAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("$GamInterstitialAd", "onAdDismissedFullScreenContent");
                MediationInterstitialAdCallback callback = GamInterstitialAd.this.callback;
                if (callback != null) {
                    // Dismissal of the full-screen content is reported as onAdClosed.
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e("$GamInterstitialAd", "onAdFailedToShowFullScreenContent " + adError);
                MediationInterstitialAdCallback callback = GamInterstitialAd.this.callback;
                if (callback != null) {
                    callback.onAdFailedToShow(adError);
                }
            }

            @Override
            public void onAdImpression() {
                Log.d("$GamInterstitialAd", "onAdImpression");
                MediationInterstitialAdCallback callback = GamInterstitialAd.this.callback;
                if (callback != null) {
                    callback.reportAdImpression();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("$GamInterstitialAd", "onAdShowedFullScreenContent");
                MediationInterstitialAdCallback callback = GamInterstitialAd.this.callback;
                if (callback != null) {
                    // The content appearing full screen is reported as onAdOpened.
                    callback.onAdOpened();
                }
            }
        });
        // The cast cannot fail, because every non-Activity context already returned above.
        final Activity activity = (Activity) context;
        interstitialAd.show(activity);
    }
}
