/*
 * Shows an exit screen with a windmill, first offering the "I_AppExit" interstitial ad. On the
 * first resume it finishes at once unless the ad is loaded and actually shown. The showingAd flag
 * survives recreation through the saved state, so the resume after the ad spins the windmill for
 * one second and then finishes.
 */
package com.alsato.security.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.view.Windmill;

import shared.app.main.common.ui.activity.BaseActivity;
import common.Logger;
import lib.platform.common.ad.AdManager;

public class ExitingActivity extends BaseActivity {
    /**
     * True once the ad was shown, so the next onResume treats the user as back from the ad.
     */
    public boolean showingAd = false;

    public static final Logger log = Logger.createLogger(ExitingActivity.class);
    public Windmill windmill;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_exting);

        windmill = findViewById(R.id.windmill);

        if (savedInstanceState != null) {
            showingAd = savedInstanceState.getBoolean("is_showing_ad");
        }
    }

    @Override
    public void onPause() {
        windmill.stopSpinning();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (showingAd) {
            // Back from the exit ad: spin briefly, then close
            windmill.startSpinning();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Avoids a second finish if the activity began closing during the one-second
                    // delay.
                    if (isFinishing()) {
                        return;
                    }

                    finish();
                }
            }, 1000);
        } else {
            if (AdManager.getInstance().isInterstitialAdLoaded(this, "I_AppExit")) {
                log.debug("Show app exit interstitial ads");
                // Showing can fail even when loaded, so the result decides between waiting for the
                // ad and finishing now.
                showingAd = AdManager.getInstance().showInterstitialAd(this, "I_AppExit", null);
                if (!showingAd) {
                    finish();
                }
            } else {
                log.error("Ad not loaded, just finish", null);
                finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Same key that onCreate reads back.
        outState.putBoolean("is_showing_ad", showingAd);
        super.onSaveInstanceState(outState);
    }
}
