package androidx.core.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Formatter;
import android.widget.Toast;

import java.util.List;

import androidx.activity.ScreenStepRunnable;

import app.home.cards.TaskResultFragment;
import app.iap.AdIdProvider;
import app.security.scan.VirusScanManager;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.common.ui.activity.RateStartsActivity;
import com.alsato.security.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;
import com.alsato.security.main.ui.activity.AppShareActivity;
import com.alsato.security.main.ui.activity.InitEngineActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.developer.MiscInfoDebugActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import contract.WhiteListView;

import floatwindow.FloatWindowPermissionHelper;

import helper.AppDiaryHelper;

import mainui.InitEngineRetryTask;
import mainui.LandingAppOpenAdCallback;

import model.InitEngineItem;
import model.WifiItem;

/**
 * Merged runnable of the app (group b). Kind 5: the antivirus scan reports a damaged scan server
 * (developer switch on); 7: back on the app-lock screen, a granted float-window permission closes
 * its prompt; 10: 1.5 s after a task result shows, the rate page or the share page may follow;
 * 12 and 13: the clean result animation is over, the result page (with its ad) follows; 14: the
 * last engine-init row is checked, waiting for the ad before the result; 15: the landing app-open
 * ad is loaded and is shown; 17: the developer info screen reads the advertising id (on a worker
 * thread); 21: the notification list is cleared after "clean all"; 24: the untrusted networks for
 * the white-list sheet are read (on the presenter's pool).
 */
public final class FollowUpRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public FollowUpRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                VirusScanManager.ScanCallbackWithToast callback = (VirusScanManager.ScanCallbackWithToast) target;
                Toast.makeText(callback.outer.context, "Server corrupted", Toast.LENGTH_SHORT).show();
                return;
            }
            case 7: {
                AppLockMainActivity activity = (AppLockMainActivity) target;
                FloatWindowPermissionHelper helper = AppDiaryHelper.getFloatWindowHelper();
                int state = helper.getFloatWindowPermissionStatus(activity);
                boolean permitted = state == 1 || state == -1 && helper.hasFloatWindowPermission(activity);
                if (permitted) {
                    activity.dismissDialogFragment("GrantFloatWindowDialogFragment");
                }
                return;
            }
            case 10: {
                TaskResultFragment fragment = (TaskResultFragment) target;
                Activity activity = fragment.getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (preferences == null || preferences.getBoolean("rate_never_show", false)) {
                    return;
                }
                // Every result page counts as one finished operation.
                long count = preferences.getLong("operation_count", 0L) + 1L;
                preferences.edit().putLong("operation_count", count).apply();
                // Rate: from the first operation, again after 6 more, at most up to 25 operations.
                long lastRate = preferences.getLong("operation_count_when_show_rate_dialog", 0L);
                if (count < 25L && (lastRate <= 0L ? count >= 1L : count - lastRate >= 6L)) {
                    preferences.edit().putLong("operation_count_when_show_rate_dialog", count).apply();
                    activity.startActivity(new Intent(activity, RateStartsActivity.class));
                    return;
                }
                // Share: only after a junk clean (source 1), from the third operation, every 10.
                long lastShare = preferences.getLong("operation_count_when_show_share", 0L);
                if (fragment.source == 1 && count < 23L && (lastShare <= 0L ? count >= 3L : count - lastShare >= 10L)) {
                    SharedPreferences junkPreferences = activity.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                    long lastCleanSize = junkPreferences == null ? 0L : junkPreferences.getLong("last_clean_junk_size", 0L);
                    Intent intent = new Intent(activity, AppShareActivity.class);
                    intent.putExtra("clean_junk_size", Formatter.formatShortFileSize(activity, lastCleanSize));
                    activity.startActivity(intent);
                    preferences.edit().putLong("operation_count_when_show_share", count).apply();
                }
                return;
            }
            case 12: {
                // Posted from the anonymous result-animation listener; the activity is its outer one.
                CleanEmptyFolderActivity activity = target instanceof CleanEmptyFolderActivity
                        ? (CleanEmptyFolderActivity) target : (CleanEmptyFolderActivity) ScreenStepRunnable.outerOf(target);
                activity.resultAnimating = false;
                if (!activity.isFinishing()) {
                    activity.showInterstitialAd();
                }
                return;
            }
            case 13: {
                CleanJunkActivity activity = target instanceof CleanJunkActivity
                        ? (CleanJunkActivity) target : (CleanJunkActivity) ScreenStepRunnable.outerOf(target);
                activity.animating = false;
                if (!activity.isFinishing()) {
                    activity.showAdIfReady();
                }
                return;
            }
            case 14: {
                // The last row stays in progress until the ad is ready (or the retries run out);
                // then the activity shows the result and marks the row done.
                InitEngineActivity activity = (InitEngineActivity) target;
                InitEngineItem item = new InitEngineItem(activity.getString(R.string.text_vsengine_pattern_version), activity.getString(R.string.loading));
                item.processing = true;
                activity.items.add(item);
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
                activity.postDelayed(new InitEngineRetryTask(activity, item, 500L, 6), 500L);
                return;
            }
            case 15: {
                LandingActivity activity = (LandingActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.adShown = true;
                AdHelper.getInstance().showAppOpenAd(activity, "O_AppOpen", new LandingAppOpenAdCallback(activity));
                return;
            }
            case 17: {
                final MiscInfoDebugActivity activity = (MiscInfoDebugActivity) target;
                final String advertisingId = AdIdProvider.fetchAdvertisingId(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.advertisingIdItem.setValue(advertisingId);
                    }
                });
                return;
            }
            case 21: {
                TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingState = 0;
                activity.clearAndHideList();
                return;
            }
            default: {
                final WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                final List<WifiItem> items = presenter.whiteListManager.wifiItemDao.queryUntrusted();
                presenter.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WhiteListView view = (WhiteListView) presenter.view;
                        if (view != null) {
                            view.showAlternativeList(items);
                        }
                    }
                });
                return;
            }
        }
    }
}
