package app.security.scan;

import android.content.Context;

import config.RemoteConfig;

/** The antivirus scan's stored results ("virus_scan" preferences), such as "RiskIssueCount" of the last scan. */
public class AntivirusPrefs {
    private static volatile AntivirusPrefs instance;

    public final Context context;
    public final RemoteConfig configProxy = new RemoteConfig("virus_scan");

    private AntivirusPrefs(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AntivirusPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusPrefs.class) {
                if (instance == null) {
                    instance = new AntivirusPrefs(context);
                }
            }
        }
        return instance;
    }
}
