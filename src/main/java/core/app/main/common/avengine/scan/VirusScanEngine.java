package core.app.main.common.avengine.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alsato.security.common.avengine.model.ScanResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.Logger;

import core.app.main.common.avengine.model.PendingAppInfo;
import core.app.main.common.avengine.model.ServerScanResult;
import core.app.main.common.avengine.scan.callback.ScanCallback;
import core.app.main.config.virus.ScanConstants;

import hashutils.HashUtils;

import scanengine.CloudScanClient;
import scanengine.ScanEngine;

/**
 * The APK file scan engine: a verdict cache ({@link ScanResultStore}), the scan server
 * ({@link CloudScanClient}) and the local pattern engine ({@link ThirdPartyScanner}).
 */
public final class VirusScanEngine {
    public static final Logger gDebug = Logger.create(VirusScanEngine.class);

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ScanResultStore resultStore;
    public final ThirdPartyScanner thirdPartyScanner;

    VirusScanEngine(Context context) {
        this.context = context;
        this.resultStore = new ScanResultStore(context);
        this.thirdPartyScanner = new ThirdPartyScanner(this);
    }

    /** Cached verdicts keyed by {@link HashUtils#digest(String)} of the file hash. */
    public Map<String, ScanResult> loadCachedResults() {
        return resultStore.loadAll();
    }

    public static String getFileHash(File file) {
        return HashUtils.sha256(file);
    }

    public String getPackageSignature(PackageInfo packageInfo) {
        return ScanEngine.getCertHash(packageInfo);
    }

    /** Asks the scan server about the pending files; the map is keyed by file hash. */
    public Map<String, ServerScanResult> scanWithServer(List<PendingAppInfo> apps, ScanCallback callback) {
        Map<String, ServerScanResult> results = new HashMap<>();
        List<String> hashes = new ArrayList<>();
        for (PendingAppInfo app : apps) {
            if (app.fileHash != null) {
                hashes.add(app.fileHash);
            }
        }
        callback.onStatusUpdate("Querying scan server for " + hashes.size() + " files");
        try {
            for (CloudScanClient.Verdict v : new CloudScanClient(context).query(hashes).values()) {
                results.put(v.hash, new ServerScanResult(v.hash, v.score, v.virusName));
            }
        } catch (IOException e) {
            gDebug.log("Scan server failed: " + e.getMessage());
            callback.onStatusUpdate("Scan server not reachable");
        }
        return results;
    }

    /**
     * Fills in what the engines left open (package name from the pending app, readable label) and
     * reports the last result at 100.
     */
    public void completeResults(Map<String, PendingAppInfo> pending, List<ScanResult> results, ScanCallback callback) {
        ScanResult last = null;
        for (ScanResult result : results) {
            PendingAppInfo app = pending.get(result.fileHash);
            if (app != null && TextUtils.isEmpty(result.packageName)) {
                result.packageName = app.packageName;
            }
            String label = ScanResultUtils.getLabel(ScanConstants.VIRUS_LABELS, result.virusName);
            if (!TextUtils.isEmpty(label)) {
                result.virusDisplayName = label;
            }
            last = result;
        }
        callback.onResult(last, 100);
    }
}
