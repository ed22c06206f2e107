package com.alsato.security.antivirus.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alsato.security.antivirus.model.AppVirusRiskThreatData;
import com.alsato.security.antivirus.model.RiskThreatData;
import com.alsato.security.antivirus.model.ThreatData;
import com.alsato.security.common.avengine.model.ScanResult;

import java.io.File;

import app.antivirus.AntivirusScanTask;
import app.security.scan.AntivirusPrefs;
import app.security.scan.IgnoreListManager;
import app.security.scan.ScanProgressMapper;
import app.security.scan.VirusScanManager;

import contract.AntivirusPresenter;

import logging.Logger2;

import mvp.BasePresenter;

import scanui.AntivirusView;

/**
 * Runs the antivirus scan for AntivirusMainActivity. The scan itself ({@link AntivirusScanTask}
 * kind 0) runs on a worker thread; its stage events come back on the main thread through
 * {@link ScanListenerImpl}, and when it ends the view gets the collected result.
 */
public class AntivirusMainPresenter extends BasePresenter<AntivirusView> implements AntivirusPresenter {
    public static final Logger2 LOG = Logger2.create(AntivirusMainPresenter.class);

    /** Type of the process risk "realtime protection is off" (see AntivirusScanTask). */
    public static final int THREAT_REALTIME_OFF = 0;
    /** Type of the process risk "clipboard holds text". */
    public static final int THREAT_CLIPBOARD = 1;

    public VirusScanManager scanManager;
    public ScanListenerImpl scanListener;
    public int threatCount;
    public boolean isDeepScan;
    public RiskThreatData pendingUninstall;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Thread scanThread;

    @Override
    public final void startAntivirusScan(boolean deepScan) {
        AntivirusView view = this.view;
        if (view == null || scanThread != null) {
            return;
        }
        this.isDeepScan = deepScan;
        scanManager = new VirusScanManager(view.getContext());
        scanListener = new ScanListenerImpl(this, new ScanProgressMapper(deepScan));
        scanManager.listener = scanListener;
        view.startScanAnimation();
        view.startScanningAnimation();
        final AntivirusScanTask task = new AntivirusScanTask(0, this, deepScan);
        final ScanListenerImpl listener = scanListener;
        scanThread = new Thread(() -> {
            try {
                task.run();
            } catch (Exception e) {
                LOG.error("Antivirus scan failed", e);
            }
            mainHandler.post(listener::onScanFinished);
        }, "AntivirusScan");
        scanThread.start();
    }

    @Override
    public void onDestroy() {
        if (scanManager != null) {
            scanManager.cancelled = true;
            scanManager.listener = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Number of threats found while scanning (called from the scan callbacks). */
    public final void updateThreatCount(int count) {
        this.threatCount = count;
    }

    @Override
    public final void onThreatCountChanged(int threatCount) {
        this.threatCount = threatCount;
        if (view != null) {
            AntivirusPrefs.getInstance(view.getContext()).saveRiskIssueCount(threatCount);
        }
    }

    @Override
    public final void onUninstallResult() {
        AntivirusView view = this.view;
        RiskThreatData threat = pendingUninstall;
        pendingUninstall = null;
        if (view == null || threat == null) {
            return;
        }
        if (!isInstalled(view.getContext(), threat.id)) {
            LOG.debug("Uninstalled: " + threat.id);
            view.removeThreat(threat);
        }
    }

    @Override
    public final void deleteThreat(ThreatData threatData) {
        AntivirusView view = this.view;
        if (view == null || threatData == null) {
            return;
        }
        if (isFileThreat(threatData)) {
            File file = new File(threatData.id);
            if (!file.exists() || file.delete()) {
                view.removeThreat(threatData);
            } else {
                LOG.error("Failed to delete " + threatData.id, null);
            }
        } else if (threatData instanceof RiskThreatData) {
            pendingUninstall = (RiskThreatData) threatData;
            view.requestUninstall((RiskThreatData) threatData);
        }
    }

    @Override
    public final void ignoreThreat(ThreatData threatData) {
        AntivirusView view = this.view;
        if (view == null || threatData == null) {
            return;
        }
        if (threatData instanceof AppVirusRiskThreatData && !isFileThreat(threatData)) {
            IgnoreListManager.getInstance(view.getContext()).addIgnoredApp(threatData.id);
        }
        view.removeThreat(threatData);
    }

    @Override
    public final void removeThreat(ThreatData threatData) {
        AntivirusView view = this.view;
        if (view == null || threatData == null) {
            return;
        }
        if (threatData instanceof AppVirusRiskThreatData) {
            deleteThreat(threatData);
            return;
        }
        Context context = view.getContext();
        if (threatData.type == THREAT_REALTIME_OFF) {
            SharedPreferences sp = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
            if (sp != null) {
                sp.edit().putBoolean("is_realtime_monitor_enabled", true).apply();
            }
        } else if (threatData.type == THREAT_CLIPBOARD) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        }
        view.removeThreat(threatData);
    }

    static boolean isFileThreat(ThreatData threatData) {
        return threatData.id != null && threatData.id.startsWith("/");
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Receives the stage events of one scan on the main thread and turns them into screen
     * updates. Each event is also reachable from the scan's posted tasks through
     * {@code ((ScanListenerImpl) virusScanManager.listener)}.
     */
    public static final class ScanListenerImpl extends ClipboardScanCallback {
        public final AntivirusMainPresenter outer;
        public final ScanProgressMapper mapper;
        public boolean processFinished;
        public boolean fileScanStarted;
        public boolean fileScanFinished;
        public boolean finished;

        public ScanListenerImpl(AntivirusMainPresenter outer, ScanProgressMapper mapper) {
            super(outer);
            this.outer = outer;
            this.mapper = mapper;
        }

        /** The clipboard holds text: counted as a process risk. */
        public final void onClipboardRiskFound() {
            AntivirusView view = outer.view;
            if (view != null) {
                view.showThreatCount(outer.scanManager.resultHolder.getTotalCount());
            }
        }

        /** The process checks are done and the virus pass of the app scan begins. */
        public final void onProcessScanFinished() {
            AntivirusView view = outer.view;
            if (view == null || processFinished) {
                return;
            }
            processFinished = true;
            view.finishProcessProgress(outer.scanManager.allResults.size());
            view.showScanProgress(mapper.percentForType(1, 100));
            view.showVirusScanStart();
        }

        public final void onFileScanStarted() {
            AntivirusView view = outer.view;
            if (view == null || fileScanStarted) {
                return;
            }
            fileScanStarted = true;
            view.showFileScanStart();
        }

        /** One result of the file scan (progress 0 to 100 of the file stage). */
        public final void onFileScanned(ScanResult result, int progress) {
            AntivirusView view = outer.view;
            VirusScanManager manager = outer.scanManager;
            if (result != null && result.status == ScanResult.STATUS_THREAT && result.score > 6) {
                manager.riskResults.add(new AppVirusRiskThreatData(
                        result.filePath != null ? result.filePath : result.packageName, result.threatName, result.threatCategory));
                if (view != null) {
                    view.showThreatCount(manager.resultHolder.getTotalCount());
                }
            }
            if (view != null) {
                view.setFileProgress(manager.riskResults.size());
                view.showScanProgress(mapper.percentForType(4, progress));
                if (result != null && result.filePath != null) {
                    view.showScanningItem(result.filePath);
                }
            }
        }

        public final void onFileScanFinished() {
            AntivirusView view = outer.view;
            if (view == null || fileScanFinished) {
                return;
            }
            fileScanFinished = true;
            view.updateFileProgress(outer.scanManager.riskResults.size());
        }

        /** The whole scan is over: the view gets the result. Later calls do nothing. */
        public final void onScanFinished() {
            if (finished) {
                return;
            }
            finished = true;
            AntivirusView view = outer.view;
            VirusScanManager manager = outer.scanManager;
            outer.scanThread = null;
            if (view == null || manager.cancelled) {
                return;
            }
            onProcessScanFinished();
            view.finishVirusProgress(manager.virusResults.size());
            view.finishMalwareProgress(manager.malwareResults.size());
            if (outer.isDeepScan) {
                onFileScanFinished();
            }
            view.showScanProgress(100);
            outer.threatCount = manager.resultHolder.getRiskCount();
            LOG.debug("Scan finished, threats: " + outer.threatCount);
            AntivirusPrefs.getInstance(view.getContext()).saveRiskIssueCount(outer.threatCount);
            view.showScanResult(manager.resultHolder);
        }
    }

    /**
     * The scan listener as the clipboard check sees it: it only needs the presenter.
     */
    public static class ClipboardScanCallback implements VirusScanManager.ScanListener {
        public final AntivirusMainPresenter presenter;

        public ClipboardScanCallback(AntivirusMainPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
