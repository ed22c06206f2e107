/*
 * Process-wide holder for the lock screen pieces: one shared LaunchLockingConfig, a
 * floating-window screen, an activity screen and settings storage. Both screens read launchConfig
 * from this instance when they build their views, so it must be filled in before a lock is shown.
 * getInstance creates the single instance lazily, checking again inside a class lock so that
 * concurrent first calls build it once.
 */
package com.alsato.security.applock.business.lockingscreen;

import android.annotation.SuppressLint;
import android.content.Context;

import app.lock2.AppLockManager;
import settings.LockSettingsStore;
import controller.LockingScreenController;
import logging.Logger2;

public final class LockingScreenManager implements AppLockManager.LockingScreenHost {
    public static final Logger2 LOG = Logger2.forClass(LockingScreenManager.class);

    @SuppressLint("StaticFieldLeak")
    public static LockingScreenManager instance;

    public final Context context;
    public final LaunchLockingConfig launchConfig;
    public final FloatWindowLockingScreen floatWindowLockingScreen;
    public final ActivityLockingScreenController activityLockingScreen;
    public LockingScreenController lockingScreen = null;
    public final LockSettingsStore lockSettings;

    public LockingScreenManager(Context context) {
        this.context = context.getApplicationContext();
        launchConfig = new LaunchLockingConfig();
        lockSettings = new LockSettingsStore(context);
        // FloatWindowLockingScreen throws unless it is constructed on the main thread, so the
        // first getInstance call must happen there.
        floatWindowLockingScreen = new FloatWindowLockingScreen(context);
        activityLockingScreen = new ActivityLockingScreenController(context);
    }

    public static LockingScreenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LockingScreenManager.class) {
                if (instance == null) {
                    instance = new LockingScreenManager(context);
                }
            }
        }
        return instance;
    }

    public static final class LaunchLockingConfig {
        /**
         * Defaults apply until the config is filled in: lock type 1, fingerprint off and vibration
         * feedback on.
         */
        public int lockType = 1;
        public boolean fingerprintEnabled = false;
        /**
         * 解锁方式 Pattern 模式下的密码值的 Hash
         */
        public String patternCodeHash = "";
        /**
         * 解锁方式 PIN 模式下的密码值的 Hash
         */
        public String pinCodeHash = "";
        public boolean hidePatternPath = false;
        public boolean randomPasswordKeyboard = false;
        public boolean fakeForceStopEnabled = false;
        public boolean vibrationFeedbackEnabled = true;

        public LaunchLockingConfig() {
            super();
        }
    }
}
