package lib.app.core.antivirus.business;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alsato.security.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import com.alsato.security.antivirus.ui.presenter.AntivirusAppsPresenter;
import com.alsato.security.common.avengine.model.ScanResult;

import appmonitor.PackageChangeMonitor;

/**
 * Real-time protection: when a new app is installed and real-time protection is on, the app is
 * scanned (pattern data, then the cloud engine) on a worker thread, and a threat (score above 6)
 * opens RealtimeVirusDetectedActivity with the verdict as the "realtime_scan_result" extra.
 */
public class AntivirusPackageChangeListener implements PackageChangeMonitor.Listener {

    @Override
    public boolean onAppInstalled(Context context, String packageName, boolean isReplacing) {
        if (isReplacing || !AntivirusMainHelper.getInstance(context).isRealtimeMonitorEnabled()) {
            return false;
        }
        final Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        final PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ScanResult result = AntivirusAppsPresenter.scan(app, info);
            if (result.isThreat() && result.score > 6) {
                handler.post(() -> {
                    Intent intent = new Intent(app, RealtimeVirusDetectedActivity.class);
                    intent.putExtra("realtime_scan_result", result);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(intent);
                });
            }
        }, "RealtimeVirusScan").start();
        return true;
    }

    @Override
    public boolean onAppUpdated(Context context, String packageName, boolean isReplacing) {
        return false;
    }

    @Override
    public boolean onAppRemoved(Context context, String packageName, boolean isReplacing) {
        return false;
    }
}
