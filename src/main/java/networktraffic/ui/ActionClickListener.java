/*
 * Handles a click in one of two ways chosen by kind. Kind 0 treats target as the traffic adapter
 * and argument as an app row. It opens the system app-details settings screen for that package
 * through the adapter's activity, then posts a tip runnable on the activity's main handler. Every
 * other kind passes the URL in argument, the MRAIDView in target and the clicked view to
 * MRAIDView.g.
 */
package networktraffic.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.adtiny.core.d;
import com.alsato.security.antivirus.R;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;

import logging.CrashReporter;

import net.pubnative.lite.sdk.mraid.MRAIDView;

import trafficmodel.AppTrafficInfo;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each branch casts target and argument to the types it
     * expects, so a listener built with mismatched objects throws ClassCastException only when
     * clicked.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        int k = kind;
        Object arg = argument;
        Object tgt = target;
        switch (k) {
            case 0: {
                NetworkTrafficAdapter self = (NetworkTrafficAdapter) tgt;
                AppTrafficInfo info = (AppTrafficInfo) arg;
                String packageName = info.getPackageName();
                // A row without a package name has nothing to open in settings, so the click is
                // ignored before any calls are made.
                if (packageName.isEmpty()) {
                    return;
                }
                // The adapter's callback must be the NetworkTrafficMainActivity itself; any other
                // ActivityCallback implementation fails this cast.
                NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) self.activityCallback;
                d.b();
                d.f();
                NetworkTrafficMainActivity.LOG.info("goAppDetailSettingActivity, packageName: " + packageName);
                // Builds a "package:<name>" URI, the form ACTION_APPLICATION_DETAILS_SETTINGS uses
                // to pick which app's page to show.
                Uri uri = Uri.fromParts("package", packageName, null);
                String intentAction = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                Intent intent = new Intent(intentAction, uri);
                intent.addCategory("android.intent.category.DEFAULT");
                String tip = activity.getString(R.string.network_traffic_force_stop_tip);
                try {
                    activity.startActivity(intent);
                    Handler handler = activity.mainHandler;
                    // The tip runnable is created and posted only after startActivity returns. If
                    // the launch throws, no tip appears.
                    Runnable runnable = new androidx.core.location.DeferredCallRunnable(9, activity, tip);
                    // The 500 ms delay lets the settings screen start opening before the runnable
                    // runs on the activity's handler.
                    handler.postDelayed(runnable, 500L);
                } catch (Exception e) {
                    // Failures such as no activity handling the intent are reported instead of
                    // crashing the click handler.
                    CrashReporter.getInstance().report(e);
                }
                return;
            }
            // Any kind other than 0 falls here, not just one specific value.
            default:
                MRAIDView mraidView = (MRAIDView) tgt;
                String url = (String) arg;
                MRAIDView.g(mraidView, url, v);
                break;
        }
    }
}
