package com.alsato.security.antivirus.ui.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alsato.security.common.avengine.model.ScanResult;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import app.ads.DispatchRunnable;
import app.security.scan.IgnoreListManager;

import contract.AppsScanPresenter;
import contract.AppsScanView;

import mvp.BasePresenter;

import scanengine.CloudScanClient;
import scanengine.ScanEngine;
import scanengine.VirusPattern;
import scanengine.VirusServerConfig;

/**
 * Scans the one app AntivirusAppsActivity was opened for: its APK digest and signing certificate
 * and its package name against the pattern data, then the cloud engine for an unknown digest.
 */
public class AntivirusAppsPresenter extends BasePresenter<AppsScanView> implements AppsScanPresenter {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void scanApp(final String packageName) {
        AppsScanView view = this.view;
        if (view == null) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            view.showAppUninstalled();
            return;
        }
        view.showScanStart();
        final PackageInfo info = packageInfo;
        final ScanCallback callback = new ScanCallback(this);
        new Thread(() -> {
            ScanResult result = scan(context, info);
            mainHandler.post(new DispatchRunnable(7, callback, result));
        }, "AntivirusAppScan").start();
    }

    /** Runs on a worker thread (also the real-time scan of a newly installed app). */
    public static ScanResult scan(Context context, PackageInfo info) {
        ScanEngine engine = ScanEngine.getInstance(context);
        String hash = ScanEngine.getApkHash(info);
        VirusPattern pattern = engine.patternStore.findByFileHash(hash);
        if (pattern == null) {
            pattern = engine.patternStore.findByCert(ScanEngine.getCertHash(info));
        }
        if (pattern == null) {
            pattern = engine.patternStore.findByPackage(info.packageName);
        }
        if (pattern == null && hash != null && VirusServerConfig.isServerEnabled(context)) {
            try {
                Map<String, CloudScanClient.Verdict> verdicts = new CloudScanClient(context).query(Collections.singletonList(hash));
                CloudScanClient.Verdict verdict = verdicts.get(hash);
                if (verdict != null && verdict.score > 0) {
                    pattern = new VirusPattern(VirusPattern.TYPE_FILE_HASH, hash, verdict.score, verdict.virusName, "cloud");
                }
            } catch (IOException e) {
                // the cloud engine is optional; the local verdict stands
            }
        }
        return pattern != null ? engine.threatResult(info.packageName, hash, pattern) : ScanEngine.safeResult(info.packageName, hash);
    }

    @Override
    public final void addToIgnoreList(final String packageName) {
        AppsScanView view = this.view;
        if (view == null) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            IgnoreListManager.getInstance(context).addIgnoredApp(packageName);
            mainHandler.post(() -> {
                AppsScanView v = AntivirusAppsPresenter.this.view;
                if (v != null) {
                    v.showAddedToIgnoreList();
                }
            });
        }).start();
    }

    /** Hands a finished scan to the presenter's view (see DispatchRunnable kind 7). */
    public static final class ScanCallback {
        public final AntivirusAppsPresenter this$0;

        public ScanCallback(AntivirusAppsPresenter presenter) {
            this.this$0 = presenter;
        }
    }
}
