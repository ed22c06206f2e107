package lib.app.core.antivirus.business;

import android.content.Context;

import common.Logger;

/** The antivirus feature's application-level helper (the daily virus pattern update alarm is set up with it). */
public class AntivirusMainHelper {
    public static final Logger logger = new Logger("AntivirusMainHelper");
    private static volatile AntivirusMainHelper instance;

    public final Context context;

    private AntivirusMainHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AntivirusMainHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusMainHelper.class) {
                if (instance == null) {
                    instance = new AntivirusMainHelper(context);
                }
            }
        }
        return instance;
    }

    /** Whether real-time protection (scan of new apps) is on: "is_realtime_monitor_enabled" in "antivirus", on by default. */
    public boolean isRealtimeMonitorEnabled() {
        return context.getSharedPreferences("antivirus", Context.MODE_PRIVATE).getBoolean("is_realtime_monitor_enabled", true);
    }
}
