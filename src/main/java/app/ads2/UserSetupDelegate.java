/*
 * Handles per-user setup on app init and fresh install, writing to the "main" preferences. On init
 * it stores a random number for the user once and hooks an update callback into the
 * UpdateController. On a fresh install it records the wall-clock install time. Its remote-config
 * hooks do nothing.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alsato.security.application.MainApplication;
import com.welvelix.common.appupdate.UpdateController;

import java.util.Random;

public class UserSetupDelegate extends AppLifecycleAdapter {
    public Context appContext;

    /**
     * Anonymous callback that overrides no methods; it is only installed on the UpdateController
     * during app init.
     */
    public final UpdateController.UpdateCallback updateListener = new UpdateController.UpdateCallback() {
    };

    @Override
    public void onRemoteConfigReady(MainApplication appContext) {
    }

    @Override
    public void onRemoteConfigRefreshed() {

    }

    @Override
    public void onAppInit(Application application) {
        appContext = application.getApplicationContext();

        // Save a random number for current user, which is immutable.
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Missing preferences or a missing key read as -1. Since nextInt(100) stores a value from
        // 0 to 99, the value is written on the first init only and kept after that.
        if ((sharedPreferences != null ? sharedPreferences.getInt("user_random_number", -1) : -1) < 0) {
            Random random = new Random();
            int randomNumber = random.nextInt(100);
            SharedPreferences preferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putInt("user_random_number", randomNumber);
                editor.apply();
            }
        }

        // Listener for app update
        UpdateController.getInstance().callback = updateListener;
    }

    @Override
    public void onFreshInstall(Application application) {
        // Wall-clock milliseconds, unlike the elapsed-realtime values used for ad intervals, so it
        // stays meaningful across reboots.
        long installTime = System.currentTimeMillis();
        SharedPreferences preferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putLong("install_time", installTime);
            editor.apply();
        }
    }
}
