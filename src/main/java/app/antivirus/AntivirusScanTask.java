/*
 * Runs one of two jobs chosen by kind: kind 0 runs a full antivirus scan for the presenter passed
 * as target, and any other kind casts target to a SwitchController and calls update with flag. The
 * scan first adds ignored packages to the scan manager's scannedPackages set. It then records risk
 * or safe entries for realtime protection and clipboard state and scans the remaining
 * user-installed apps. When flag is true it also scans external storage paths. Results collect in
 * the manager's allResults, otherResults and resultHolder, and each progress step is posted to the
 * manager's mainHandler, so screen updates run on that handler's thread.
 */
package app.antivirus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.activity.ScreenStepRunnable;
import androidx.appcompat.widget.ScreenUpdateRunnable;
import androidx.compose.ui.platform.ScreenFollowUpRunnable;
import androidx.compose.ui.text.input.ScreenPhaseRunnable;

import analytics.Analytics;

import app.clipboard.ClipboardMonitor;
import app.security.scan.IgnoreListManager;
import app.security.scan.VirusScanManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.model.RiskThreatData;
import com.alsato.security.antivirus.model.SafetyThreatData;
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;

import control.SwitchController;

import device.AppUtils;

import scanengine.ScanEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import scandata.IgnoredApp;
import scandata.ScanResultData;

import storage.StorageUtils;

import volumes.VolumeInfo;

public final class AntivirusScanTask implements Runnable {

    /**
     * Selects the job: 0 runs the scan, and every other value runs the switch update.
     */
    public final int kind;
    /**
     * Cast to AntivirusMainPresenter for kind 0 and to SwitchController otherwise; a mismatched
     * type throws ClassCastException in run.
     */
    public final Object target;
    /**
     * For kind 0, true adds the storage file scan; for other kinds it is the value handed to
     * SwitchController.update.
     */
    public final boolean flag;

    public AntivirusScanTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                VirusScanManager virusScanManager = ((AntivirusMainPresenter) target).scanManager;
                Context context = virusScanManager.context;
                // Ignored packages go into scannedPackages so that the filter loop below drops
                // them from the app scan.
                for (IgnoredApp ignoredApp : IgnoreListManager.getInstance(context).getIgnoredApps()) {
                    String message = "IgnoreApp: " + ignoredApp.packageName;
                    VirusScanManager.logger.debug(message);
                    virusScanManager.scannedPackages.add(ignoredApp.packageName);
                }
                Handler handler = virusScanManager.mainHandler;
                handler.post(new androidx.constraintlayout.helper.widget.DeferredActionRunnable(virusScanManager, 4));
                // This sleep and the scans below block the running thread; running this on the
                // handler's own thread would hold back every posted update until the scan ends.
                AppUtils.sleep(2000L);
                // Realtime protection counts as on when the preferences object is null or the key
                // is missing.
                boolean realtimeEnabled = true;
                SharedPreferences sharedPreferences = context.getSharedPreferences("antivirus", 0);
                if (sharedPreferences != null) {
                    realtimeEnabled = sharedPreferences.getBoolean("is_realtime_monitor_enabled", true);
                }
                // A risk entry is added only when the setting is off; the matching safe entry is
                // added further down when the same key is read again as true.
                if (!realtimeEnabled) {
                    virusScanManager.allResults.add(new RiskThreatData(context.getString(R.string.text_realtime_protection), context.getString(R.string.text_realtime_protection_details), R.drawable.ic_vector_realtime_protection_risk, 0));
                }
                // A risk entry is added only when monitoring is on and the clip text is non-empty;
                // an empty clip gets a safe entry below, and with monitoring off neither entry is
                // added.
                if (ClipboardMonitor.getInstance(context).isClipboardEnabled() && !TextUtils.isEmpty(ClipboardMonitor.getInstance(context).getClipText())) {
                    virusScanManager.allResults.add(new RiskThreatData(context.getString(R.string.desc_clipboard_privacy), context.getString(R.string.text_clipboard_privacy), R.drawable.ic_vector_clipboard_risk, 1));
                    handler.post(new ScreenStepRunnable(virusScanManager, 4));
                }
                handler.post(new ScreenFollowUpRunnable(virusScanManager, 3));
                // Flag 64 is PackageManager.GET_SIGNATURES, so each PackageInfo is loaded with its
                // signatures.
                List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(64);
                // Drop system apps, this app and ignored apps from the scan list
                for (int index = 0; index < installedPackages.size(); index++) {
                    PackageInfo packageInfo = installedPackages.get(index);
                    // Bit 1 of applicationInfo.flags is ApplicationInfo.FLAG_SYSTEM, and the
                    // package name is compared to this app's name ignoring case.
                    if (((packageInfo.applicationInfo.flags & 1) != 0) || context.getPackageName().equalsIgnoreCase(packageInfo.applicationInfo.packageName) || virusScanManager.scannedPackages.contains(packageInfo.packageName)) {
                        installedPackages.remove(packageInfo);
                        // Removing an item shifts later items left, so the loop must revisit the
                        // same slot: removing the item at index 3 moves the next package to index
                        // 3, and the decrement plus the loop's increment land back on 3.
                        index--;
                    }
                }
                ScanEngine scanEngine = virusScanManager.scanEngine;
                // resultHolder is read straight after this call returns, so the counts below show
                // whatever scanApps has stored by then.
                scanEngine.scanner.scanApps(installedPackages, virusScanManager.toastCallback);
                ScanResultData scanResultData = virusScanManager.resultHolder;
                // Example: 2 virus apps and 1 risk app give a count of 3, sent with content_type
                // app; with no findings no event is sent.
                int appThreatCount = scanResultData.virusApps.size() + scanResultData.riskApps.size();
                if (appThreatCount > 0) {
                    Analytics analytics = Analytics.getInstance();
                    HashMap map = android.support.v4.media.MapLogHelper.mapOf("content_type", "app");
                    map.put("count", appThreatCount);
                    analytics.sendEvent("OTH_VirusDetected", map);
                }
                int appThreatTotal = scanResultData.virusApps.size() + scanResultData.riskApps.size();
                // The no-virus entry is added only when both app lists are empty; its detail text
                // uses a fresh count of all installed packages, which also includes system apps,
                // ignored apps and this app.
                if (!(appThreatTotal > 0)) {
                    virusScanManager.otherResults.add(new SafetyThreatData(context.getString(R.string.text_no_viruses_detected), context.getString(R.string.text_no_viruses_detected_details, new Object[]{Integer.valueOf(context.getPackageManager().getInstalledPackages(0).size())}), R.drawable.ic_vector_no_viruses_detected, 4));
                }
                if (ClipboardMonitor.getInstance(context).isClipboardEnabled() && TextUtils.isEmpty(ClipboardMonitor.getInstance(context).getClipText())) {
                    virusScanManager.otherResults.add(new SafetyThreatData(context.getString(R.string.text_clipboard_clean), context.getString(R.string.text_clipboard_clean_details), R.drawable.ic_vector_clipboard_clean, 5));
                }
                boolean realtimeScanEnabled = true;
                SharedPreferences antivirusPrefs = context.getSharedPreferences("antivirus", 0);
                if (antivirusPrefs != null) {
                    realtimeScanEnabled = antivirusPrefs.getBoolean("is_realtime_monitor_enabled", true);
                }
                if (realtimeScanEnabled) {
                    ArrayList<SafetyThreatData> safeResults = virusScanManager.otherResults;
                    SafetyThreatData safetyThreatData = new SafetyThreatData(context.getString(R.string.text_realtime_scan_enabled), context.getString(R.string.text_realtime_scan_enabled_details), R.drawable.ic_vector_realtime_protection_safe, 7);
                    safeResults.add(safetyThreatData);
                }
                // A file scan of primary external storage runs here, plus one extra volume path
                // when one is found.
                if (flag) {
                    handler.post(new androidx.activity.ScreenFlowRunnable(virusScanManager, 2));
                    ArrayList paths = new ArrayList();
                    paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
                    List volumes = StorageUtils.getVolumes();
                    String extraVolumePath = null;
                    // With more than one volume, also scan the first one of type 3
                    if (volumes.size() > 1) {
                        Iterator it = volumes.iterator();
                        while (it.hasNext()) {
                            VolumeInfo volume = (VolumeInfo) it.next();
                            if (volume.type == 3) {
                                extraVolumePath = volume.path;
                                break;
                            }
                        }
                    }
                    // extraVolumePath stays null when there is one volume or no type-3 match, so
                    // only the primary path is scanned.
                    if (extraVolumePath != null) {
                        paths.add(extraVolumePath);
                    }
                    scanEngine.scanner.fileScanner.scanPaths(paths, virusScanManager.silentCallback);
                    // The file event counts only virusFiles, whereas the app event above adds
                    // virus and risk apps together.
                    int fileThreatCount = scanResultData.virusFiles.size();
                    if (fileThreatCount > 0) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap map = android.support.v4.media.MapLogHelper.mapOf("content_type", "file");
                        map.put("count", fileThreatCount);
                        analytics.sendEvent("OTH_VirusDetected", map);
                    }
                    handler.post(new ScreenUpdateRunnable(virusScanManager, 4));
                }
                // This final post happens on every kind-0 run, after the file scan when flag is
                // true.
                handler.post(new ScreenPhaseRunnable(virusScanManager, 4));
                return;
            default:
                // target must be a SwitchController on this path; flag is passed straight to
                // update.
                SwitchController controller = (SwitchController) target;
                Object sharedState = SwitchController.sharedState;
                controller.update(flag);
                return;
        }
    }
}
