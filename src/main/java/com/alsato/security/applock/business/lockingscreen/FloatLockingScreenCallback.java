/*
 * LockingView callback for the floating-window lock. It reads all state from its
 * FloatWindowLockingScreen: the shared launch config, the locked package, the context and the live
 * view. Pattern and PIN checks compare input with the stored hashes, and style toggles are saved
 * to LockPreferences and applied to the view. A correct password may open the break-in alerts
 * screen; the window is then dismissed and LockingScreenExitEvent is posted. Activities are
 * started from the application context, which is why the intents carry new-task flags.
 */
package com.alsato.security.applock.business.lockingscreen;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.AppLockResetPasswordActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertsAfterUnlockActivity;
import com.alsato.security.applock.ui.view.FakeForceStopDialogView;
import com.alsato.security.applock.ui.view.LockingView;

import app.lock.security.AppLockHelper;
import applock.AppLockManager;
import app.lock.security.PasswordUtils;

import org.greenrobot.eventbus.EventBus;

import events.LockingScreenExitEvent;
import config.LockPreferences;
import data.BreakInReportStore;
import model.AppEntry;
import format.PriceFormatter;

public final class FloatLockingScreenCallback implements LockingView.LockingViewCallback {

    /**
     * Read on every call, so the callback sees the screen's current config, package and view
     * rather than values captured at construction.
     */
    public final FloatWindowLockingScreen lockingScreen;

    public FloatLockingScreenCallback(FloatWindowLockingScreen filter) {
        super();
        lockingScreen = filter;
    }

    @Override
    public final boolean checkPattern(String patternPd) {
        String patternPasswordHash = lockingScreen.launchConfig.patternCodeHash;
        // A null hash fails the check with a log entry instead of reaching verifyPassword.
        if (patternPasswordHash == null) {
            FloatWindowLockingScreen.LOG.error("mLaunchLockingConfigData.patternCodeHash is null", null);
            return false;
        }

        return PasswordUtils.verifyPassword(patternPd, patternPasswordHash);
    }

    @Override
    public final void applyLockStyle(int lockType, boolean toChange) {
        // Style 4 sets the hidden pattern path and style 5 the random PIN keyboard. Each is saved
        // for later locks and applied to the current view; other values are ignored.
        switch (lockType) {
            case 4: {
                LockPreferences.getInstance(lockingScreen.context).setHidePatternPath(toChange);
                lockingScreen.lockingView.setHidePatternPath(toChange);
                break;
            }
            case 5: {
                LockPreferences.getInstance(lockingScreen.context).setRandomPasswordKeyboard(toChange);
                lockingScreen.lockingView.setRandomPasswordKeyboard(toChange);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void setupFakeForceStop(FakeForceStopDialogView dialogView) {
        AppEntry appEntry = new AppEntry(lockingScreen.packageName);
        appEntry.load(lockingScreen.context);
        dialogView.setDialogMessage(lockingScreen.context.getString(R.string.dialog_message_fake_force_stop, appEntry.displayName));
    }

    @Override
    public final void onLockTypeChanged(int lockType) {
        // Uses different launch flags from the activity callback: 2 opens AppLockHelper mode 1, 3
        // opens mode 3 for the locked package, and 1 opens the reset password activity.
        switch (lockType) {
            case 2: {
                AppLockHelper.launch(lockingScreen.context, 1, null, true, false, true);
                break;
            }
            case 3:
                AppLockHelper.launch(lockingScreen.context, 3, lockingScreen.packageName, true, false, true);
                break;
            case 1: {
                Intent intent = new Intent(lockingScreen.context, AppLockResetPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                lockingScreen.context.startActivity(intent);
                break;
            }
            default:
                break;
        }

        // The window is dismissed for every type, including unrecognised ones, so the overlay does
        // not cover the screen just opened.
        lockingScreen.dismissLockingScreen();
    }

    @Override
    public final void onPasswordCorrect() {
        AppLockManager appLockManager = AppLockManager.getInstance(lockingScreen.context);
        // A null alert config counts as disabled.
        boolean breakIdAlertEnabled = appLockManager.breakInAlertsConfig != null && appLockManager.breakInAlertsConfig.enabled;
        if (breakIdAlertEnabled) {
            // 查询新的入侵记录数量
            BreakInReportStore reportStore = appLockManager.breakInReportStore;
            Cursor cursor = null;
            int newReportCount;
            try {
                // Counts rows flagged as new that have a positive timestamp, and the cursor is
                // closed in finally. If the query throws, the exception leaves this method and the
                // screen is not dismissed.
                cursor = reportStore.dbHelper.getReadableDatabase()
                        .query("break_in_report", null, "is_new = ? AND timestamp > ?", new String[]{"1", "0"}, null,
                        null, null);
                newReportCount = cursor.getCount();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Example: two new reports give a count of 2, so the alerts activity starts; with 0 it
            // does not, and the lock is dismissed either way.
            boolean hasNewBreakInAlert = newReportCount > 0;
            if (hasNewBreakInAlert) {
                FloatWindowLockingScreen.LOG.debug("onShowBreakInAlerts");
                Intent intent = new Intent(lockingScreen.context, BreakInAlertsAfterUnlockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                lockingScreen.context.startActivity(intent);
            }
        }

        // This only queues removal; the root view goes later on the main handler, so isShowing can
        // still be true when exit event subscribers run.
        lockingScreen.dismissLockingScreen();
        EventBus.getDefault().post(new LockingScreenExitEvent(lockingScreen.packageName));
    }

    @Override
    public final void onWrongPassword(String passwordEntry) {
        // Wrong attempts go to AppLockManager with the lock type from the shared config.
        AppLockManager.getInstance(lockingScreen.context).handleWrongPassword(lockingScreen.launchConfig.lockType, lockingScreen.packageName, passwordEntry);
    }

    @Override
    public final boolean checkPasswordEntry(String passwordEntryPd) {
        String pinPasswordHash = lockingScreen.launchConfig.pinCodeHash;
        if (pinPasswordHash == null) {
            FloatWindowLockingScreen.LOG.error("mLaunchLockingConfigData.pinCodeHash is null", null);
            return false;
        }

        return PasswordUtils.verifyPassword(passwordEntryPd, pinPasswordHash);
    }

    @Override
    public final void onPatternReset() {
        // After a pattern reset the fingerprint activity is started again, with the same enabled
        // and package checks as on first show.
        lockingScreen.startFingerprintActivity();
    }

    @Override
    public final void setAppIconAndName(ImageView appIconImageView, TextView appNameTextView) {
        PriceFormatter.loadAppIconAndName(lockingScreen.context, lockingScreen.packageName, appIconImageView, appNameTextView);
    }

    @Override
    public final void setBackgroundImage(ImageView ivBg) {
        PriceFormatter.loadBackground(lockingScreen.context, lockingScreen.packageName, ivBg);
    }

    @Override
    public final boolean isForgotPasswordEnabled() {
        // Forgot-password availability follows the fake force stop setting.
        return lockingScreen.launchConfig.fakeForceStopEnabled;
    }
}
