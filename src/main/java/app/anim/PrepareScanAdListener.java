/*
 * Reacts to the result of showing an ad on the prepare-scan screen. When the ad shows, the scan is
 * marked ready. When it fails, the failure is logged and the app goes straight to the engine-ready
 * screen, finishing this one.
 */
package app.anim;

import android.content.Intent;

import com.adtiny.core.Ads;
import com.alsato.security.antivirus.ui.activity.AntivirusEngineReadyActivity;
import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;

public final class PrepareScanAdListener implements Ads.ShowAdCallback {

    private final PrepareScanVirusActivity activity;

    public PrepareScanAdListener(PrepareScanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowed() {
        activity.scanReady = true;
    }

    @Override
    public void onAdFailedToShow() {
        PrepareScanVirusActivity.LOG.d("==> onAdFailedToShow", null);
        Intent intent = new Intent(activity, AntivirusEngineReadyActivity.class);
        // Starts the next screen before finishing this one, so the user is not sent back to the
        // previous screen.
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Closing the ad changes nothing here.
     */
    @Override
    public void onAdClosed() {
    }
}
