package com.alsato.security.applock.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.lock.security.AppLockHelper;

import base.BaseMvpActivity;

/**
 * Base of the app lock screens. While app lock has a password, entering one of these screens asks
 * for it first (password check with purpose 4); once passed, {@link #passedLock} lets every app
 * lock screen through until the screen turns off.
 */
public abstract class BaseAppLockActivity<P> extends BaseMvpActivity<P> {
    /** Set when the password check passed; cleared on screen off by the lock monitor. */
    public static volatile boolean passedLock = false;

    /** Set when the screen sent the user to a system settings page (the check is not asked on return). */
    public boolean navigatedToSettings = false;

    /** Whether this screen asks for the password on entry. */
    public boolean requiresPassword() {
        SharedPreferences sp = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return sp != null && sp.getBoolean("inited", false) && AppLockHelper.hasPassword(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (navigatedToSettings) {
            navigatedToSettings = false;
            return;
        }
        if (!passedLock && requiresPassword()) {
            AppLockHelper.launch(this, AppLockHelper.PURPOSE_ENTER, null, false, true, false);
        }
    }
}
