package androidx.profileinstaller;

import app.security.scan.VirusScanManager;

import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;
import com.alsato.security.common.avengine.model.ScanResult;

/**
 * Runnable of the antivirus file scan (kind 1): one scanned file and the progress of the file stage
 * go to the scan listener on the main thread.
 */
public final class FileScannedRunnable implements Runnable {
    public final int progress;
    public final Object target;
    public final Object result;
    public final int kind;

    public FileScannedRunnable(int progress, Object target, Object result, int kind) {
        this.progress = progress;
        this.target = target;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VirusScanManager.ScanCallbackSilent callback = (VirusScanManager.ScanCallbackSilent) target;
        VirusScanManager scanManager = callback.outer;
        AntivirusMainPresenter.ScanListenerImpl listener = (AntivirusMainPresenter.ScanListenerImpl) scanManager.listener;
        if (listener != null) {
            listener.onFileScanned((ScanResult) result, progress);
        }
    }
}
