package core.app.main.antivirus.ui.activity;

import com.alsato.security.antivirus.ui.activity.PackageInfoActivity;
import com.alsato.security.common.avengine.model.ScanResult;

/**
 * Main-thread step of the APK scan: records one verdict and the progress in the scan log.
 */
public final class ScanResultUpdateTask implements Runnable {
    public final int progress;
    public final ScanResult result;

    public ScanResultUpdateTask(int progress, ScanResult result) {
        this.progress = progress;
        this.result = result;
    }

    @Override
    public void run() {
        PackageInfoActivity.gDebug.log("Progress " + progress + "%: " + (result == null ? "done" : result.toString()));
    }
}
