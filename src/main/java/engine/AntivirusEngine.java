package engine;

import android.content.Context;

import scanengine.ScanEngine;

/**
 * The antivirus engine as the "engine ready" screen sees it: the app context (whose "virus_scan"
 * preferences keep the pattern versions) and the scan engine with its pattern data.
 */
public final class AntivirusEngine {
    private static volatile AntivirusEngine instance;

    public final Context context;
    public final ScanEngine scanEngine;

    private AntivirusEngine(Context context) {
        this.context = context;
        this.scanEngine = ScanEngine.getInstance(context);
    }

    public static AntivirusEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusEngine.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new AntivirusEngine(app == null ? context : app);
                }
            }
        }
        return instance;
    }
}
