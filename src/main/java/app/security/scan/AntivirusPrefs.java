package app.security.scan;

import android.content.Context;

import app.theme.ThemeColorManager;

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

    /**
     * Stores the number of threats still open after a scan (the home status card reads it): once a
     * scan found threats the card shows this count, and the home colour follows it.
     */
    public void saveRiskIssueCount(int count) {
        configProxy.putInt(context, "RiskIssueCount", count);
        if (count > 0) {
            context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("has_entered_and_found_threats", true).apply();
        }
        ThemeColorManager.getInstance(context).updateState(count > 0 ? ThemeColorManager.STATE_DANGER : ThemeColorManager.STATE_SAFE);
    }
}
