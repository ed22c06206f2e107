package androidx.core.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;

import app.applock.listener.AppLockBaseActivity;
import app.applock.listener.FingerprintVerifyCallback;
import app.browser.listener.AnimatorEndDelayListener;
import app.lock.security.FingerprintLockManager;
import app.telsara.listener.PermissionGuideAnimationListener;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusDeveloperActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.main.ui.activity.BackToFrontLandingActivity;
import com.alsato.security.main.ui.activity.InitEngineActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import contract.WhiteListView;

import model.InitEngineItem;
import model.WifiItem;

import scanengine.VirusPatternStore;

import speedtestview.NetworkSpeedTestView;

/**
 * Merged runnable of the app (group a). Kind 4: the antivirus developer screen cleans the pattern
 * database back to the shipped patterns (on its own thread); 5: the antivirus result check mark
 * pops in; 7: the app-lock screen starts listening for a fingerprint; 9: the back-to-front screen
 * goes on without an ad; 10: the fifth engine-init row (screen); 11: no app-open ad came in time,
 * the landing screen goes on; 13: the speed test's upload phase starts; 15: the notification guide
 * is in place and starts its own animation; 16: over the system App-info screen, a hint says to
 * force stop; 18: the browser's clean-result mark pops in, then leaves; 21: the trusted networks
 * are read for the white list (on the presenter's pool).
 */
public final class DelayedStepRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedStepRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                AntivirusDeveloperActivity activity = (AntivirusDeveloperActivity) target;
                new File(activity.getFilesDir(), VirusPatternStore.UPDATE_FILE).delete();
                SharedPreferences preferences = activity.getSharedPreferences("virus_scan", 0);
                if (preferences != null) {
                    preferences.edit().remove("pattern_version_name").apply();
                }
                VirusPatternStore.getInstance(activity).reload();
                return;
            }
            case 5: {
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                ImageView okIcon = activity.okIcon;
                if (okIcon == null || activity.isFinishing()) {
                    return;
                }
                okIcon.setVisibility(View.VISIBLE);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(okIcon, View.SCALE_X, 0.0F, 1.0F),
                        ObjectAnimator.ofFloat(okIcon, View.SCALE_Y, 0.0F, 1.0F),
                        ObjectAnimator.ofFloat(okIcon, View.ALPHA, 0.0F, 1.0F));
                set.setDuration(500L);
                set.addListener(new AntivirusMainActivity.ResultAnimatorListener(activity));
                set.start();
                return;
            }
            case 7: {
                AppLockBaseActivity activity = (AppLockBaseActivity) target;
                if (!activity.isFinishing()) {
                    FingerprintLockManager.getInstance(activity).initFingerprint(new FingerprintVerifyCallback(activity));
                }
                return;
            }
            case 9:
                ((BackToFrontLandingActivity) target).afterShowAppOpenAd();
                return;
            case 10: {
                InitEngineActivity activity = (InitEngineActivity) target;
                android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                activity.items.add(new InitEngineItem(activity.getString(R.string.text_screen_resolution),
                        metrics.widthPixels + " x " + metrics.heightPixels));
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
                return;
            }
            case 11: {
                LandingActivity activity = (LandingActivity) target;
                LandingActivity.LOG.debug("App open ad not loaded in time");
                activity.onAfterAppOpenAd();
                return;
            }
            case 13:
                ((NetworkSpeedTestView) target).onUploadTestStart();
                return;
            case 15: {
                PermissionGuideAnimationListener listener = (PermissionGuideAnimationListener) target;
                listener.activity.guideView.running = true;
                listener.activity.guideView.startAnimation();
                return;
            }
            case 16: {
                FragmentActivity activity = (FragmentActivity) target;
                Toast.makeText(activity.getApplicationContext(), R.string.network_traffic_force_stop_tip, Toast.LENGTH_LONG).show();
                return;
            }
            case 18: {
                View resultView = (View) target;
                WebBrowserActivity activity = (WebBrowserActivity) resultView.getContext();
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(resultView, View.SCALE_X, 0.5F, 1.0F),
                        ObjectAnimator.ofFloat(resultView, View.SCALE_Y, 0.5F, 1.0F),
                        ObjectAnimator.ofFloat(resultView, View.ALPHA, 0.0F, 1.0F));
                set.setDuration(500L);
                set.addListener(new AnimatorEndDelayListener(activity));
                set.start();
                return;
            }
            default: {
                final WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                final List<WifiItem> items = presenter.whiteListManager.wifiItemDao.queryTrusted();
                presenter.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WhiteListView view = (WhiteListView) presenter.view;
                        if (view != null) {
                            view.showWhiteList(items);
                        }
                    }
                });
                return;
            }
        }
    }
}
