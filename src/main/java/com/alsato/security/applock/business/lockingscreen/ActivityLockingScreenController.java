/*
 * Shows and dismisses the lock as a full activity. showLockingScreen starts AppLockingActivity in
 * a new task and passes the package name and disguise flag as extras. Dismissal and fingerprint
 * restarts go out as EventBus events, which the running activity subscribes to. The showing state
 * is read from the activity's static flag, so this controller keeps no window state beyond the
 * disguise setting.
 */
package com.alsato.security.applock.business.lockingscreen;

import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import controller.LockingScreenController;
import logging.Logger2;

public final class ActivityLockingScreenController implements LockingScreenController {
    public static final Logger2 LOG = Logger2.forClass(ActivityLockingScreenController.class);

    public static final class DismissLockingScreenEvent {
    }

    public static final class ReInitFingerprintEvent {
    }

    public final Context appContext;
    /**
     * Read only when the next showLockingScreen builds its intent, so changing it does not affect
     * a screen that is already open.
     */
    public boolean disguiseLockModeEnabled = false;

    public ActivityLockingScreenController(Context context) {
        // The application context is kept so the controller does not hold any activity; this is
        // also why the launch intent needs a new-task flag.
        appContext = context.getApplicationContext();
    }

    @Override
    public final boolean isShowing() {
        return AppLockingActivity.sShowing;
    }

    @Override
    public final void setDisguiseLockModeEnabled(boolean enabled) {
        disguiseLockModeEnabled = enabled;
    }

    @Override
    public final void showLockingScreen(String packageName) {
        LOG.debug("==> showLockingScreen, packageName: " + packageName);

        Intent intent = new Intent(appContext, AppLockingActivity.class);
        // Starting an activity from an application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("package_name", packageName);
        intent.putExtra("disguise_lock_mode_enabled", disguiseLockModeEnabled);
        appContext.startActivity(intent);
    }

    @Override
    public final void reInitFingerprint() {
        EventBus.getDefault().post(new ReInitFingerprintEvent());
    }

    @Override
    public final void dismissLockingScreen() {
        LOG.debug("==> dismissLockingScreen");
        // Posted rather than called directly; if no AppLockingActivity is registered, the event
        // has no subscriber and nothing is dismissed.
        EventBus.getDefault().post(new DismissLockingScreenEvent());
    }
}
