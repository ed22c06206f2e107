/*
 * Opens from an intent whose data URI points at an APK, scans that file on a worker thread and
 * posts status and result updates back through a handler. scanPaths first looks up each archive's
 * file hash in the cached results, reporting hits at once and queuing misses. The server engine
 * gets the misses first, and whatever it leaves unresolved goes to the third-party engine.
 * Progress runs 0–80 over the cache pass and above 80 for server results, and ends with a 100
 * update or an onScanComplete call. Results from both engines are saved to the engine's result
 * store, keyed by file hash.
 */
package com.alsato.security.antivirus.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.avengine.model.ScanResult;
import com.alsato.security.common.ui.activity.FCBaseActivity;

import device.AppUtils;
import core.app.main.antivirus.ui.activity.ScanResultUpdateTask;
import core.app.main.antivirus.ui.activity.StatusUpdateTask;
import core.app.main.common.avengine.scan.DbResultsTask;
import core.app.main.common.avengine.scan.ScanManager;
import core.app.main.common.avengine.scan.ScanPreferences;
import core.app.main.common.avengine.scan.ScanResultUtils;
import core.app.main.common.avengine.scan.ThirdPartyResultTask;
import core.app.main.common.avengine.scan.VirusScanEngine;
import core.app.main.common.avengine.scan.VsServerResultTask;
import core.app.main.common.avengine.scan.callback.ScanCallback;
import core.app.main.common.avengine.model.PendingAppInfo;
import core.app.main.common.avengine.model.ServerScanResult;
import core.app.main.config.virus.ScanConstants;
import common.Logger;
import hashutils.HashUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PackageInfoActivity extends FCBaseActivity {

    public static final Logger gDebug = Logger.create(PackageInfoActivity.class);
    private Handler mHandler;
    /**
     * Moves scan-thread events onto the UI thread: status and result callbacks are posted to
     * mHandler as tasks, so mHandler must be assigned before any scan starts. Because isCanceled
     * returns false, the cancel checks in scanPaths never stop the loop.
     */
    private final ScanCallback mVirusScannerCallback = new ScanCallback() {

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void onStatusUpdate(String status) {
            mHandler.post(new StatusUpdateTask(status));
        }

        @Override
        public void onResult(ScanResult result, int progress) {
            mHandler.post(new ScanResultUpdateTask(progress, result));
        }

        @Override
        public void onScanComplete(int scannedAppCount, int malwareCount, int newVirusAppCount) {
            // doNothing...
        }
    };

    /**
     * pendingApps keeps the order of apps queued for the engines, while pendingAppMap indexes the
     * same entries by raw file hash so that results coming back by hash can find their version
     * code.
     */
    public void scanPaths(List<String> paths) {
        ScanManager scanManager = ScanManager.getInstance(this);
        ScanCallback callback = mVirusScannerCallback;
        VirusScanEngine engine = scanManager.scanEngine;
        // Cached results are keyed by HashUtils.digest of the file hash, not the raw hash, so the
        // lookup below digests first.
        Map<String, ScanResult> cachedResults = engine.loadCachedResults();
        HashMap<String, PendingAppInfo> pendingAppMap = new HashMap<>();
        List<PendingAppInfo> pendingApps = new ArrayList<>();
        List<ScanResult> scanResults = new ArrayList<>();
        int total = paths.size();
        PackageManager packageManager = engine.context.getPackageManager();
        int dbResultCount = 0;
        for (int index = 0; index < total; index++) {
            if (callback.isCanceled()) {
                return;
            }
            String path = paths.get(index);
            // Empty paths and files the package manager cannot parse as an archive are skipped,
            // but they still count in total for progress.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            Logger logger = VirusScanEngine.gDebug;
            logger.log("Path: " + path);
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(new File(path).getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                continue;
            }
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String packageName = applicationInfo.packageName;
            String publicSourceDir = applicationInfo.publicSourceDir;
            // The hash of the archive at publicSourceDir is the identity used for the cache
            // lookup, the pending map and every result.
            String fileHash = VirusScanEngine.getFileHash(new File(publicSourceDir));
            String versionCode = String.valueOf(packageInfo.versionCode);
            String signature = engine.getPackageSignature(packageInfo);
            PendingAppInfo appInfo = new PendingAppInfo(packageName, fileHash, publicSourceDir, versionCode, signature);
            ScanResult result = cachedResults.get(HashUtils.digest(fileHash));
            // A miss still reports a bare ScanResult holding only the name and hash, so the UI can
            // show the app before any engine verdict.
            if (result == null) {
                // Not scanned before, queue it for the online and third party engines
                pendingApps.add(appInfo);
                pendingAppMap.put(fileHash, appInfo);
                result = new ScanResult(packageName, fileHash);
                logger.log("====> new record, need scan: " + packageName);
            } else {
                logger.log("====> no need scan: " + packageName + " " + fileHash);
                // Cached hits get their display name refreshed from the label table; an empty
                // label keeps the name already stored.
                String label = ScanResultUtils.getLabel(ScanConstants.VIRUS_LABELS, result.virusName);
                if (!TextUtils.isEmpty(label)) {
                    result.virusDisplayName = label;
                }
                dbResultCount++;
                scanResults.add(result);
            }
            // The cache pass fills 0–80 percent: with 4 paths, indexes 0 to 3 report 0, 20, 40 and
            // 60.
            callback.onResult(result, index * 80 / total);
        }

        int serverIndex = 1;
        Logger logger = VirusScanEngine.gDebug;
        logger.log("====> find from db " + dbResultCount + " apps");
        if (ScanPreferences.isDebugEnabled(engine.context)) {
            engine.handler.post(new DbResultsTask(engine, scanResults, total));
        }
        logger.log("====> need to scan " + pendingApps.size() + " apps");
        // The engines run only when something missed the cache and at least one engine is allowed.
        // Otherwise the scan ends with a single 100 update and no onScanComplete.
        if (!pendingApps.isEmpty()
                && (AppUtils.canUseServerScan(engine.context) || AppUtils.canUseThirdPartyScan(engine.context))) {
            int serverResultCount;
            if (AppUtils.canUseServerScan(engine.context)) {
                logger.log("============ VSServer Start =============");
                Map<String, ServerScanResult> serverResults = engine.scanWithServer(pendingApps, callback);
                // This is the progress divisor below; it is read only after a hit has been found,
                // so it is at least 1 there.
                serverResultCount = serverResults.size();
                // Removing through the iterator drops server hits from pendingApps during the
                // walk, leaving only server misses for the third-party engine. The map entry is
                // removed too, so both structures stay in step.
                Iterator<PendingAppInfo> iterator = pendingApps.iterator();
                while (iterator.hasNext()) {
                    PendingAppInfo appInfo = iterator.next();
                    String fileHash = appInfo.fileHash;
                    String packageName = appInfo.packageName;
                    ServerScanResult serverResult = serverResults.get(fileHash);
                    if (serverResult != null) {
                        String virusName = serverResult.virusName;
                        ScanResult result = new ScanResult(packageName, fileHash, serverResult.score, virusName);
                        String label = ScanResultUtils.getLabel(ScanConstants.VIRUS_LABELS, virusName);
                        if (!TextUtils.isEmpty(label)) {
                            result.virusDisplayName = label;
                        }
                        engine.resultStore.save(result, appInfo.versionCode);
                        scanResults.add(result);
                        // serverIndex counts every pending app, hit or miss. With 2 server hits on
                        // the first and second apps, progress is 10/2+80 = 85, then 20/2+80 = 90.
                        int progressBase = serverIndex * 10;
                        try {
                            callback.onResult(result, progressBase / serverResultCount + 80);
                            // The 50 ms pause spaces out result updates. Any exception here,
                            // including interruption, is swallowed, and the app is still removed
                            // from both queues.
                            Thread.sleep(50L);
                        } catch (Exception e) {
                        }
                        iterator.remove();
                        pendingAppMap.remove(appInfo.fileHash);
                    }
                    serverIndex++;
                }
                logger.log("===== VSServer found " + serverResultCount + " app results");
                if (ScanPreferences.isDebugEnabled(engine.context)) {
                    engine.handler.post(new VsServerResultTask(engine, serverResultCount, total));
                }
                logger.log("============ VSServer End =============");
                // If the server resolved every app, the scan ends here with 100, and the
                // third-party engine and onScanComplete are both skipped.
                if (pendingApps.isEmpty()) {
                    callback.onResult(null, 100);
                    return;
                }
            } else {
                serverResultCount = 0;
            }
            int thirdPartyResultCount;
            if (AppUtils.canUseThirdPartyScan(engine.context)) {
                logger.log("============ Third Party Start =============");
                logger.log("===== Third party needs to scan " + pendingApps.size() + " apps");
                List<ScanResult> thirdPartyResults = engine.thirdPartyScanner.scan(pendingApps, total, callback);
                logger.log("============ Third Party End =============");
                if (!thirdPartyResults.isEmpty()) {
                    // Each third-party result looks up its version code in pendingAppMap by file
                    // hash and is saved with "0" when the map holds no entry for that hash.
                    engine.completeResults(pendingAppMap, thirdPartyResults, callback);
                    for (ScanResult result : thirdPartyResults) {
                        PendingAppInfo appInfo = pendingAppMap.get(result.fileHash);
                        String versionCode = appInfo == null ? "0" : appInfo.versionCode;
                        engine.resultStore.save(result, versionCode);
                    }
                    scanResults.addAll(thirdPartyResults);
                    thirdPartyResultCount = thirdPartyResults.size();
                } else {
                    thirdPartyResultCount = 0;
                }
                if (ScanPreferences.isDebugEnabled(engine.context)) {
                    engine.handler.post(new ThirdPartyResultTask(engine, thirdPartyResults, total));
                }
            } else {
                thirdPartyResultCount = 0;
            }
            // Passes the counts in this order: cache hits, server hits, third-party results.
            callback.onScanComplete(dbResultCount, serverResultCount, thirdPartyResultCount);
        } else {
            callback.onResult(null, 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_info);

        Intent intent = getIntent();
        Uri uri = intent.getData();

        // Created on the main thread before the worker starts, so posted tasks run on the UI
        // thread and the callback never finds the handler unset.
        mHandler = new Handler();

        List<String> paths = new ArrayList<>();
        // Only the URI path is scanned; the scheme is logged but not checked.
        String scheme = uri.getScheme();
        gDebug.log("Scheme: " + scheme);
        String path = uri.getPath();
        gDebug.log("Path: " + path);
        paths.add(path);

        // Package parsing, hashing and the engine calls run on a new thread rather than in
        // onCreate.
        new Thread(()->scanPaths(paths)).start();
    }
}
