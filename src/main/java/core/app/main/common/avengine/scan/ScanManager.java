package core.app.main.common.avengine.scan;

import android.content.Context;

/**
 * Holds the APK file scan engine for the app.
 */
public final class ScanManager {
    private static volatile ScanManager instance;

    public final VirusScanEngine scanEngine;

    private ScanManager(Context context) {
        scanEngine = new VirusScanEngine(context);
    }

    public static ScanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new ScanManager(app == null ? context : app);
                }
            }
        }
        return instance;
    }
}
