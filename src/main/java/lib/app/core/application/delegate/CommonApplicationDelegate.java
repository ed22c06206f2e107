package lib.app.core.application.delegate;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The common start-up group, run last: it keeps the version bookkeeping in the "main" preferences
 * that every other group relies on. A fresh install stores the current version code; an upgrade
 * stores the new version code and the one it came from ("last_version_code").
 */
public class CommonApplicationDelegate extends ApplicationDelegate {

    @Override
    public void onUpgrade(Application application, int fromVersionCode, int toVersionCode) {
        super.onUpgrade(application, fromVersionCode, toVersionCode);
        SharedPreferences prefs = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        prefs.edit().putInt("version_code", toVersionCode).putInt("last_version_code", fromVersionCode).apply();
    }

    @Override
    public void onFreshInstall(Application application, int versionCode) {
        super.onFreshInstall(application, versionCode);
        SharedPreferences prefs = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (prefs.getLong("install_time", 0L) <= 0L) {
            prefs.edit().putLong("install_time", System.currentTimeMillis()).apply();
        }
    }
}
