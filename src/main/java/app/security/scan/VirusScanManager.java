/*
 * Owns one virus scan session: the ScanEngine obtained from the application context, the shared
 * result lists, a cancellation flag and a Handler. The engine reports through one of two
 * ScanCallback instances, each of which posts progress to the Handler, so list updates and UI work
 * run on the Handler's thread. Progress from the toast callback becomes a UiUpdateRunnable of type
 * 0, which files threats into virusResults or malwareResults and drives the listener's view.
 * Cancellation reaches the scan through isCanceled, which reads the volatile flag.
 */
package app.security.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.WorkerThread;

import com.alsato.security.antivirus.model.AppVirusRiskThreatData;
import com.alsato.security.common.avengine.model.ScanResult;

import analytics.Analytics;

import logging.Logger2;

import scancallback.ScanCallback;

import scandata.ScanResultData;

import scanengine.ScanEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class VirusScanManager {
    public static final Logger2 logger = Logger2.create(VirusScanManager.class);
    public final ScanEngine scanEngine;
    public final Context context;
    public final Handler mainHandler;
    /**
     * Volatile, so a change made on one thread is seen by isCanceled on another.
     */
    public volatile boolean cancelled = false;

    public final HashSet<String> scannedPackages;

    public final ScanResultData resultHolder;
    public final ArrayList<com.alsato.security.antivirus.model.RiskThreatData> allResults;
    public final ArrayList<AppVirusRiskThreatData> virusResults;
    public final ArrayList<AppVirusRiskThreatData> malwareResults;
    public final ArrayList<AppVirusRiskThreatData> riskResults;
    public final ArrayList<com.alsato.security.antivirus.model.SafetyThreatData> otherResults;

    /**
     * In practice this must be an AntivirusMainPresenter.ScanListenerImpl, because
     * UiUpdateRunnable casts it. While it is null, progress updates are discarded.
     */
    public VirusScanManager.ScanListener listener;

    public final ScanCallbackWithToast toastCallback = new ScanCallbackWithToast();
    public final ScanCallbackSilent silentCallback = new ScanCallbackSilent();

    public VirusScanManager(Context context) {
        this.context = context;
        scanEngine = ScanEngine.getInstance(context.getApplicationContext());
        // The no-argument Handler binds to the Looper of the constructing thread, so posted
        // runnables run on that thread, and that thread must have a Looper.
        mainHandler = new Handler();
        scannedPackages = new HashSet<>();
        resultHolder = new ScanResultData();
        allResults = new ArrayList<>();
        virusResults = new ArrayList<>();
        malwareResults = new ArrayList<>();
        riskResults = new ArrayList<>();
        otherResults = new ArrayList<>();
        // The holder gets the same list objects, so additions made by UiUpdateRunnable show up in
        // resultHolder's totals.
        resultHolder.allResults = allResults;
        resultHolder.virusResults = virusResults;
        resultHolder.malwareResults = malwareResults;
        resultHolder.riskResults = riskResults;
        resultHolder.otherResults = otherResults;
    }

    public final class ScanCallbackWithToast implements ScanCallback {

        public final VirusScanManager outer;

        ScanCallbackWithToast() {
            this.outer = VirusScanManager.this;
        }

        @Override
        public final boolean isCanceled() {
            return this.outer.cancelled;
        }

        @Override
        public final void onScanProgress(final ScanResult result, final int progress) {
            // Posting moves result handling onto the Handler thread; in the code shown, the lists
            // are only added to from these posted runnables.
            outer.mainHandler.post(new UiUpdateRunnable(progress, this, result, 0));
        }

        @Override
        public final void onScanError(final String error) {
            SharedPreferences sp = outer.context.getSharedPreferences("virus_scan", 0);
            // The error runnable is posted only when the virus_scan preference flag is set; the
            // error is logged in every case.
            if (sp != null && sp.getBoolean("should_toast_server_corrupted", false)) {
                outer.mainHandler.post(new androidx.core.widget.FollowUpRunnable(this, 5));
            }

            VirusScanManager.logger.error("==> onScanError, e: " + error, null);
        }

        @Override
        public final void onThirdPartyScanned(int count) {
            // The analytics event is sent only for a positive count.
            if (count > 0) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("count", count);
                Analytics.getInstance().sendEvent("scan_virus_3rd_party", params);
            }
        }
    }

    public final class ScanCallbackSilent implements ScanCallback {
        public final VirusScanManager outer;

        ScanCallbackSilent() {
            this.outer = VirusScanManager.this;
        }

        @Override
        public final boolean isCanceled() {
            return this.outer.cancelled;
        }

        @Override
        public final void onScanProgress(final ScanResult result, final int progress) {
            // The silent variant posts a different runnable type, so its progress never reaches
            // UiUpdateRunnable.
            outer.mainHandler.post(new androidx.profileinstaller.FileScannedRunnable(progress, this, result, 1));
        }

        @Override
        public final void onThirdPartyScanned(final int count) {
        }

        @Override
        public final void onScanError(final String error) {
            SharedPreferences sp = outer.context.getSharedPreferences("virus_scan", 0);
            if (sp != null && sp.getBoolean("should_toast_server_corrupted", false)) {
                outer.mainHandler.post(new androidx.compose.ui.platform.ScreenActionRunnable(this, 5));
            }

            VirusScanManager.logger.error("==> onScanError, e: " + error, null);
        }
    }

    /**
     * Declares no methods, so callers reach the presenter by casting to a concrete implementation.
     */
    @WorkerThread
    public interface ScanListener {

    }
}
