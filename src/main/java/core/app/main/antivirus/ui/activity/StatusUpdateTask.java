package core.app.main.antivirus.ui.activity;

import com.alsato.security.antivirus.ui.activity.PackageInfoActivity;

/**
 * Main-thread step of the APK scan: records the engine's status line in the scan log.
 */
public final class StatusUpdateTask implements Runnable {
    public final String status;

    public StatusUpdateTask(String status) {
        this.status = status;
    }

    @Override
    public void run() {
        PackageInfoActivity.gDebug.log("Status: " + status);
    }
}
