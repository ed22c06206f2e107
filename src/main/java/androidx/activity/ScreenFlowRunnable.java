package androidx.activity;

import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

import app.anim.PrepareScanAdListener;
import app.iap.BillingManager;
import app.security.scan.VirusScanManager;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;
import com.alsato.security.melmerel.ui.activity.MelmeRelDeveloperActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;

/**
 * Merged runnable of the app (group a). Kind 2: the antivirus file scan starts; 3: the antivirus
 * result animation is over, so the result page opens; 4: the "preparing scan" animation is over and
 * the interstitial is offered before the engine screen; 9: after "clean all", the notification
 * list drops its "opened successfully" row; 10: the WhatsApp developer screen creates test junk
 * files (run on its own thread); 26: the in-app purchase query failed.
 */
public final class ScreenFlowRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenFlowRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                VirusScanManager scanManager = (VirusScanManager) target;
                AntivirusMainPresenter.ScanListenerImpl listener = (AntivirusMainPresenter.ScanListenerImpl) scanManager.listener;
                if (listener != null) {
                    listener.onFileScanStarted();
                }
                return;
            }
            case 3: {
                AntivirusMainActivity activity = ((AntivirusMainActivity.ResultAnimatorListener) target).getActivity();
                activity.setResultAnimating(false);
                if (!activity.isFinishing()) {
                    activity.enterResultPage();
                }
                return;
            }
            case 4: {
                PrepareScanVirusActivity activity = (PrepareScanVirusActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                AdHelper.getInstance().showInterstitialAd(activity, "I_PreScanVirus", new PrepareScanAdListener(activity));
                return;
            }
            case 9: {
                // Posted from the anonymous "clean all" listener; the activity is its outer one.
                TelsaRaMainActivity activity = target instanceof TelsaRaMainActivity
                        ? (TelsaRaMainActivity) target : (TelsaRaMainActivity) ScreenStepRunnable.outerOf(target);
                SharedPreferences preferences = activity.getSharedPreferences("notification_clean", 0);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putBoolean("show_open_success_in_list", false);
                    editor.apply();
                }
                activity.adapter.setShowOpenSuccess(false);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 10: {
                // One 10 MB file in each WhatsApp junk folder of the primary storage.
                File root = Environment.getExternalStorageDirectory();
                for (String path : MelmeRelDeveloperActivity.allPaths) {
                    File dir = new File(root, path);
                    if (!dir.exists() && !dir.mkdirs()) {
                        MelmeRelDeveloperActivity.LOG.error("Failed to create " + dir, null);
                        continue;
                    }
                    MelmeRelDeveloperActivity.preallocateFile(new File(dir, "test_junk_" + System.currentTimeMillis() + ".tmp"));
                }
                return;
            }
            default: {
                BillingManager.PriceQueryListener listener = (BillingManager.PriceQueryListener) target;
                BillingManager.LOG.error("Query inapp purchases failed", null);
                listener.onQueryFailed(BillingManager.BillingError.Misc);
                return;
            }
        }
    }
}
