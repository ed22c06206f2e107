package lockwindow;

import android.os.Build;
import android.provider.Settings;

import com.alsato.security.applock.business.lockingscreen.LockingScreenManager;

import controller.LockingScreenController;

/**
 * Main-thread step of locking an app: reloads the lock settings, picks the floating window when
 * the app may draw over others (else the lock activity), and shows it for the package.
 */
public final class ShowLockingWindowTask implements Runnable {
    public final LockingScreenManager manager;
    public final String packageName;
    public final boolean disguiseLockModeEnabled;

    public ShowLockingWindowTask(LockingScreenManager manager, String packageName, boolean disguiseLockModeEnabled) {
        this.manager = manager;
        this.packageName = packageName;
        this.disguiseLockModeEnabled = disguiseLockModeEnabled;
    }

    @Override
    public void run() {
        manager.lockSettings.load(manager.launchConfig);
        LockingScreenController controller;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(manager.context)) {
            controller = manager.floatWindowLockingScreen;
        } else {
            controller = manager.activityLockingScreen;
        }
        if (manager.lockingScreen != null && manager.lockingScreen.isShowing()) {
            return;
        }
        manager.lockingScreen = controller;
        controller.setDisguiseLockModeEnabled(disguiseLockModeEnabled);
        controller.showLockingScreen(packageName);
    }
}
