package applock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ConcurrentHashMap;

import app.lock.security.AppLockHelper;

import config.LockPreferences;

import data.BreakInReportStore;

import logging.Logger2;

/**
 * The lock screen's side of app lock: counts wrong password entries per app and, with break-in
 * alerts on, records an intruder report (with a front camera photo when the camera may be used)
 * once the allowed count is reached.
 */
public final class AppLockManager {
    public static final Logger2 LOG = Logger2.create(AppLockManager.class);

    /** Allowed wrong entries offered in the settings, in the order of R.array.wrong_password_entries_count. */
    public final int[] wrongPasswordCounts = {1, 2, 3, 5};

    /** Break-in alert settings as read from the preferences. */
    public static final class BreakInAlertsConfig {
        public boolean enabled;
        public int allowedWrongCount;
    }

    @SuppressLint("StaticFieldLeak")
    private static volatile AppLockManager instance;

    public final Context context;
    /** Wrong entries per package since the lock screen was shown; cleared when it closes. */
    public final ConcurrentHashMap<String, Integer> cache = new ConcurrentHashMap<>();
    public final BreakInReportStore breakInReportStore;
    public BreakInAlertsConfig breakInAlertsConfig;

    private AppLockManager(Context context) {
        this.context = context;
        this.breakInReportStore = new BreakInReportStore(context);
        reloadConfig();
    }

    public static AppLockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockManager.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new AppLockManager(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    public void reloadConfig() {
        LockPreferences prefs = LockPreferences.getInstance(context);
        BreakInAlertsConfig config = new BreakInAlertsConfig();
        config.enabled = prefs.isBreakInAlertEnabled();
        config.allowedWrongCount = prefs.getWrongPasswordEntriesCount();
        breakInAlertsConfig = config;
    }

    /** Opens the password check; see {@link AppLockHelper#launch}. */
    public static void showLockScreen(Context context, int purpose, String data, boolean newTask, boolean stopFingerprint, boolean verifyScreenProtection) {
        AppLockHelper.launch(context, purpose, data, newTask, stopFingerprint, verifyScreenProtection);
    }

    /** Counts a wrong entry; returns the id of the break-in report made by it, or -1. */
    public long handleWrongPassword(int lockType, String packageName, String passwordEntry) {
        reloadConfig();
        String key = packageName == null ? "" : packageName;
        Integer previous = cache.get(key);
        int count = (previous == null ? 0 : previous) + 1;
        cache.put(key, count);
        LOG.debug("Wrong password for " + key + ", count: " + count);
        BreakInAlertsConfig config = breakInAlertsConfig;
        if (config == null || !config.enabled || count < Math.max(1, config.allowedWrongCount)) {
            return -1;
        }
        cache.put(key, 0);
        final long reportId = breakInReportStore.addReport(packageName, lockType, passwordEntry, null);
        if (reportId > 0 && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takeIntruderPhoto(reportId);
        }
        return reportId;
    }

    /** Takes one picture with the front camera and attaches it to the report. */
    @SuppressWarnings("deprecation")
    void takeIntruderPhoto(final long reportId) {
        int front = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                front = i;
                break;
            }
        }
        if (front < 0) {
            return;
        }
        Camera camera = null;
        try {
            camera = Camera.open(front);
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, (data, cam) -> {
                File dir = new File(context.getFilesDir(), "break_in");
                if (dir.isDirectory() || dir.mkdirs()) {
                    File file = new File(dir, reportId + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                        breakInReportStore.updateReport(reportId, "photo_path", file.getAbsolutePath());
                    } catch (Exception e) {
                        LOG.error("Failed to save intruder photo", e);
                    }
                }
                cam.release();
            });
        } catch (Exception e) {
            LOG.error("Failed to take intruder photo", e);
            if (camera != null) {
                camera.release();
            }
        }
    }
}
