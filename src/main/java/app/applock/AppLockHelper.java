/*
 * Routes an activity into the app lock feature, and holds a process-wide instance that pairs the
 * application context with an AppLockManager. startAppLock reads the "app_lock" preferences and
 * picks one of three paths. A setup that is not yet initialized goes to InitAppLockActivity, a
 * stored pattern or PIN hash leads to the lock screen, and every other case opens
 * AppLockMainActivity. getInstance builds the shared instance lazily, and startAppLock does not
 * use it.
 */
package app.applock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.activity.InitAppLockActivity;

import applock.AppLockManager;
import logging.Logger2;

/**
 * Entry point for opening the app lock feature.
 */
public final class AppLockHelper {

    static {
        Logger2.forClass(AppLockHelper.class);
    }

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built object; it
     * holds only the application context taken in the constructor.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile AppLockHelper instance;

    public final Context appContext;
    public final AppLockManager appLockManager;

    public AppLockHelper(Context context) {
        appContext = context.getApplicationContext();
        appLockManager = AppLockManager.getInstance(context);
    }

    /**
     * Double-checked locking: the second null test inside the lock keeps two racing threads from
     * both constructing. Only the first caller's context is used, and later arguments are ignored.
     */
    public static AppLockHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockHelper.class) {
                //noinspection ConstantConditions
                if (instance == null) {
                    instance = new AppLockHelper(context);
                }
            }
        }
        return instance;
    }

    public static void startAppLock(Activity activity) {
        // To show App Lock related function, we need to init App Lock at first
        SharedPreferences prefs = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        boolean appLockInited = prefs != null && prefs.getBoolean("inited", false);
        if (!appLockInited) {
            Intent intent = new Intent(activity, InitAppLockActivity.class);
            activity.startActivity(intent);
            return;
        }

        boolean isVerifyScreenProtectionEnabled = false;
        // A missing lock_type is read as 1, which sends the check to the pattern hash.
        int lockType = prefs == null ? 1 : prefs.getInt("lock_type", 1);
        // A lock screen is shown only when the stored code for the lock type is present
        switch (lockType) {
            case 1:
                String patternHash = prefs == null ? null : prefs.getString("pattern_code_hash", null);
                if (!TextUtils.isEmpty(patternHash)) {
                    AppLockManager.showLockScreen(activity, 1,
                            null, false,
                            true, isVerifyScreenProtectionEnabled);
                    return;
                }
                break;
            case 2:
                String pinCodeHash = prefs == null ? null : prefs.getString("pin_code_hash", null);
                if (!TextUtils.isEmpty(pinCodeHash)) {
                    AppLockManager.showLockScreen(activity, 1,
                            null, false,
                            true, isVerifyScreenProtectionEnabled);
                    return;
                }
                break;
            default:
                break;
        }

        // Reached when no lock screen was shown: an unknown lock type, or a type whose hash is
        // missing or empty. For example, lock_type 2 with no pin_code_hash opens this screen
        // directly.
        Intent intent = new Intent(activity, AppLockMainActivity.class);
        activity.startActivity(intent);
    }
}
