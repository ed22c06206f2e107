/*
 * Completes a GamRewardedAd when its rewarded ad finishes loading. On success it stores the loaded
 * ad and the event callback returned by onSuccess. On failure it passes the error to onFailure.
 */
package ads.gam;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class GamRewardedAdLoadCallback extends RewardedAdLoadCallback {
    public final GamRewardedAd rewardedAd;

    public GamRewardedAdLoadCallback(GamRewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Log.d("$GamRewardedAd", "onAdLoaded");
        GamRewardedAd gamAd = this.rewardedAd;
        // Stored before onSuccess, so a show requested as soon as loading succeeds finds
        // rewardedAd already set.
        gamAd.rewardedAd = rewardedAd;
        gamAd.callback = gamAd.loadCallback.onSuccess(gamAd);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.e("$GamRewardedAd", "onAdFailedToLoad " + loadAdError);
        GamRewardedAd gamAd = rewardedAd;
        // On failure the wrapper keeps null ad and event-callback fields.
        gamAd.loadCallback.onFailure(loadAdError);
    }
}
