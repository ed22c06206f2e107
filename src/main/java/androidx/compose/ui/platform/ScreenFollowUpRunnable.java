package androidx.compose.ui.platform;

import android.view.View;

import app.browser.listener.AnimatorEndDelayListener;
import app.iap.BillingManager;
import app.security.scan.VirusScanManager;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.main.ui.activity.BackToFrontLandingActivity;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.welvelix.license.ui.presenter.IabQueryCallback;

import mainui.BackToFrontInterstitialAdCallback;

/**
 * Merged runnable of the app (group f). Kind 3: the antivirus process checks are done and the app
 * scan begins; 4: the pattern check stayed on screen long enough, "no update needed" follows;
 * 5: the big-file list and its button appear; 7: the back-to-front interstitial is loaded and is
 * shown; 10: the traffic list goes back to the top after a sort change; 11: the screenshot recycle
 * bin is done working; 12: the browser's clean-result overlay goes away; 14: the Wi-Fi safe page
 * follows the safe icon; 24: the product query has no billing client; 25: the purchase query has
 * no billing client.
 */
public final class ScreenFollowUpRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenFollowUpRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                VirusScanManager scanManager = (VirusScanManager) target;
                AntivirusMainPresenter.ScanListenerImpl listener = (AntivirusMainPresenter.ScanListenerImpl) scanManager.listener;
                if (listener != null) {
                    listener.onProcessScanFinished();
                }
                return;
            }
            case 4:
                ((VirusPatternUpdateActivity) target).showNoUpdateNeeded();
                return;
            case 5:
                // State 2 keeps the list and button invisible; any other state shows both.
                ((ScanElviFenActivity) target).setViewState(3);
                return;
            case 7: {
                BackToFrontLandingActivity activity = (BackToFrontLandingActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                AdHelper.getInstance().showInterstitialAd(activity, "I_AppOpen", new BackToFrontInterstitialAdCallback(activity));
                return;
            }
            case 10:
                ((NetworkTrafficMainActivity) target).appList.smoothScrollToPosition(0);
                return;
            case 11: {
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) target;
                activity.mainView.setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                WebBrowserActivity activity = ((AnimatorEndDelayListener) target).activity;
                activity.cleanResultView.setVisibility(View.GONE);
                activity.cleanResultBackgroundView.setVisibility(View.GONE);
                return;
            }
            case 14: {
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity) target;
                if (!activity.isFinishing()) {
                    activity.viewFlipper.showNext();
                }
                return;
            }
            case 24: {
                BillingManager.LOG.error("Query sku details without a billing client", null);
                ((IabQueryCallback) (BillingManager.ProductCallback) target).onBillingError();
                return;
            }
            default: {
                BillingManager.PriceQueryListener listener = (BillingManager.PriceQueryListener) target;
                BillingManager.LOG.error("Query purchases without a billing client", null);
                listener.onQueryFailed(BillingManager.BillingError.BillingUnavailable);
                return;
            }
        }
    }
}
