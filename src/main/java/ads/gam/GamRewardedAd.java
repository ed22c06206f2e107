/*
 * Wraps one loaded rewarded ad for the mediation layer. GamRewardedAdLoadCallback fills in the
 * loaded RewardedAd and the event callback. showAd then checks the context, installs a
 * FullScreenContentCallback that forwards each full-screen event to the event callback, and shows
 * the ad with a reward listener. showAd dereferences rewardedAd without a null check, so it has to
 * follow a successful load.
 */
package ads.gam;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.appopen.ActionDispatcher;

public final class GamRewardedAd implements MediationRewardedAd {
    @NonNull
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    /**
     * Assigned by GamRewardedAdLoadCallback.onAdLoaded and null before that.
     */
    public RewardedAd rewardedAd;
    /**
     * Set from the return value of onSuccess. Each forwarding method below checks it for null and
     * drops the event when it is missing.
     */
    public MediationRewardedAdCallback callback;

    public GamRewardedAd(
            @NonNull MediationRewardedAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void showAd(@NonNull Context context) {
        // A non-Activity context is reported through onAdFailedToShow with an error from
        // GamAdUtils, and the ad is not shown.
        if (!(context instanceof Activity)) {
            String errorMessage = "Context must be activity when show rewarded ad";
            AdError error = GamAdUtils.createAdError(201, errorMessage);
            MediationRewardedAdCallback callback = this.callback;
            if (callback != null) {
                callback.onAdFailedToShow(error);
            }
            return;
        }
        // Installed before show() so every event from this showing reaches the forwarding methods.
        // Each one reads the outer callback at the moment its event fires.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("$GamRewardedAd", "onAdClicked ");
                MediationAdCallback callback = GamRewardedAd.this.callback;
                if (callback != null) {
                    callback.reportAdClicked();
                }
            }
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("$GamRewardedAd", "onAdDismissedFullScreenContent ");
                MediationAdCallback callback = GamRewardedAd.this.callback;
                if (callback != null) {
                    // Dismissal of the full-screen content is reported as onAdClosed.
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e("$GamRewardedAd", "onAdFailedToShowFullScreenContent, " + adError);
                MediationRewardedAdCallback callback = GamRewardedAd.this.callback;
                if (callback != null) {
                    callback.onAdFailedToShow(adError);
                }
            }

            @Override
            public void onAdImpression() {
                Log.d("$GamRewardedAd", "onAdImpression");
                MediationAdCallback callback = GamRewardedAd.this.callback;
                if (callback != null) {
                    callback.reportAdImpression();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("$GamRewardedAd", "onAdShowedFullScreenContent ");
                MediationAdCallback callback = GamRewardedAd.this.callback;
                if (callback != null) {
                    // The content appearing full screen is reported as onAdOpened.
                    callback.onAdOpened();
                }
            }
        });
        // The cast cannot fail, because non-Activity contexts returned earlier.
        final Activity activity = (Activity)context;
        // The ActionDispatcher, built from this wrapper and the constant 15, is passed to show as
        // the reward listener.
        rewardedAd.show(activity, new ActionDispatcher(this, 15));
    }
}
