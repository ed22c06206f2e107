/*
 * Holds the state of one mediated banner: the load callback received at creation, the AdView to
 * display and the event callback set once loading succeeds. BannerAdListener reads and writes
 * these public fields.
 */
package ads.gam;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class GamBannerAd implements MediationBannerAd {
    @NonNull
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    public AdView adView;
    /**
     * Null until onSuccess returns; every listener handler checks it before reporting.
     */
    public MediationBannerAdCallback callback;

    public GamBannerAd(
            @NonNull MediationBannerAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @NonNull
    @Override
    public View getView() {
        // Declared @NonNull, so adView has to be assigned before the mediation layer asks for the
        // view.
        return adView;
    }
}
