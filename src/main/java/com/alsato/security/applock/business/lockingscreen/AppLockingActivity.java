/*
 * Full-screen activity that shows a LockingView over a locked app and ends itself once the user
 * unlocks. onCreate reads the shared LaunchLockingConfig from LockingScreenManager and the package
 * name and disguise flag from the intent. It then configures the view, starts fingerprint
 * listening and registers for EventBus. The inner callback checks pattern or PIN input against the
 * stored hashes and handles style and lock-type changes; on success it finishes and posts
 * LockingScreenExitEvent. The static sShowing flag is set on create and cleared in finish and
 * onDestroy, and ActivityLockingScreenController reads it as its showing state.
 */
package com.alsato.security.applock.business.lockingscreen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.AppLockResetPasswordActivity;
import com.alsato.security.applock.ui.view.FakeForceStopDialogView;
import com.alsato.security.applock.ui.view.LockingView;

import app.lock.security.AppLockHelper;
import applock.AppLockManager;
import app.lock.security.FingerprintLockManager;
import app.lock.security.PasswordUtils;

import fingerprint.FingerprintErrorListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.LockingScreenExitEvent;
import config.LockPreferences;
import format.PriceFormatter;
import analytics.Analytics;
import model.AppEntry;
import logging.Logger2;
import base.BaseMvpActivity;

public class AppLockingActivity extends BaseMvpActivity {
    public static final Logger2 LOG = Logger2.forClass(AppLockingActivity.class);
    /**
     * Volatile so writes made by the activity are visible on whichever thread the controller reads
     * them.
     */
    public static volatile boolean sShowing = false;
    public LockingView lockingView;
    public String packageName;
    public boolean disguiseLockModeEnabled = false;
    /**
     * One callback per activity. It reads launchConfig and packageName from the outer activity, so
     * onCreate sets both before handing the callback to the view.
     */
    public final AppLockingActivity.LockingScreenCallback lockingScreenCallback = new AppLockingActivity.LockingScreenCallback();

    /**
     * The same object LockingScreenManager holds, not a copy, so every read sees the manager's
     * current values.
     */
    public LockingScreenManager.LaunchLockingConfig launchConfig;

    public final class LockingScreenCallback implements LockingView.LockingViewCallback {

        @Override
        public final boolean checkPattern(String patternPd) {
            String patternPasswordHash = launchConfig.patternCodeHash;
            // A missing hash is logged and treated as a failed match, so no input verifies without
            // a stored hash.
            if (patternPasswordHash == null) {
                LOG.error("mLaunchLockingConfigData.patternCodeHash is null", null);
                return false;
            }

            return PasswordUtils.verifyPassword(patternPd, patternPasswordHash);
        }

        @Override
        public final void setAppIconAndName(ImageView appIconImageView, TextView appNameTextView) {
            PriceFormatter.loadAppIconAndName(AppLockingActivity.this, packageName, appIconImageView, appNameTextView);
        }

        @Override
        public final void setBackgroundImage(ImageView backgroundImage) {
            PriceFormatter.loadBackground(AppLockingActivity.this, packageName, backgroundImage);
        }

        @Override
        public final void onPatternReset() {
            // Restarts fingerprint listening whenever the view reports a pattern reset; this does
            // nothing when fingerprint is disabled in the config.
            startFingerprintIdentify();
        }

        @Override
        public final boolean checkPasswordEntry(String passwordEntryPd) {
            String pinPasswordHash = launchConfig.pinCodeHash;
            if (pinPasswordHash == null) {
                LOG.error("mLaunchLockingConfigData.pinCodeHash is null", null);
                return false;
            }
            return PasswordUtils.verifyPassword(passwordEntryPd, pinPasswordHash);
        }

        @Override
        public final void applyLockStyle(int lockType, boolean toChange) {
            // Only style 4 is handled here: it is saved in LockPreferences for later locks and
            // applied to the live view at once. Any other style, including 5, which the
            // floating-window callback handles, is ignored by this activity.
            switch (lockType) {
                case 4: {
                    LockPreferences.getInstance(AppLockingActivity.this).setHidePatternPath(toChange);
                    lockingView.setHidePatternPath(toChange);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public final boolean isForgotPasswordEnabled() {
            // The view's forgot-password option follows the fake force stop setting, not a
            // separate flag.
            return launchConfig.fakeForceStopEnabled;
        }

        @Override
        public final void setupFakeForceStop(FakeForceStopDialogView dialogView) {
            // The locked app's entry is loaded so its display name can go into the fake force stop
            // message.
            AppEntry appEntry = new AppEntry(packageName);
            appEntry.load(AppLockingActivity.this);
            dialogView.setDialogMessage(getString(R.string.dialog_message_fake_force_stop, appEntry.displayName));
        }

        @Override
        public final void onLockTypeChanged(int lockType) {
            // Maps a lock-type request to another screen: 2 opens AppLockHelper mode 1 with no
            // package, 3 opens mode 3 for the locked package, and 1 opens the password reset
            // activity. Other values do nothing, and the lock activity stays open in every case.
            switch (lockType) {
                case 2:
                    AppLockHelper.launch(AppLockingActivity.this, 1, null, false, true, false);
                    break;
                case 3:
                    AppLockHelper.launch(AppLockingActivity.this, 3, packageName, false, true, false);
                    break;
                case 1:
                    startActivity(new Intent(AppLockingActivity.this, AppLockResetPasswordActivity.class));
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void onPasswordCorrect() {
            // finish runs before the post, so sShowing is already false when subscribers of
            // LockingScreenExitEvent run.
            finish();
            EventBus.getDefault().post(new LockingScreenExitEvent(packageName));
        }

        @Override
        public final void onWrongPassword(String passwordEntry) {
            // Wrong attempts are reported to AppLockManager with the current lock type and
            // package; this activity keeps no count of its own.
            AppLockManager.getInstance(AppLockingActivity.this.getApplicationContext()).handleWrongPassword(launchConfig.lockType, packageName, passwordEntry);
        }
    }

    public final void startFingerprintIdentify() {
        // Does nothing unless fingerprint is enabled in the shared config; each call hands
        // FingerprintLockManager a new listener.
        if (launchConfig.fingerprintEnabled) {
            FingerprintLockManager.getInstance(this).initFingerprint(new FingerprintErrorListener() {
                @Override
                public void onAuthSucceeded() {
                    // A fingerprint match unlocks the same way as a correct password.
                    finish();
                    EventBus.getDefault().post(new LockingScreenExitEvent(packageName));
                }

                @Override
                public void onAuthError(int errorType) {
                    // 指纹尝试次数过多
                    if (errorType == 1) {
                        // Only error type 1 produces a toast; other error types are ignored.
                        Toast.makeText(AppLockingActivity.this, getString(R.string.toast_try_too_many_with_fingerprint), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAuthFailed() {
                    // A non-matching fingerprint only shakes the view and is not reported as a
                    // wrong password.
                    lockingView.shakeLockViews();
                }
            });
        }
    }

    @Override
    public final void finish() {
        // Cleared before super.finish, so isShowing turns false as soon as finishing starts rather
        // than waiting for onDestroy.
        sShowing = false;
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // 模拟用户点击 Home 键
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Back sends the user to the home screen and only then finishes. If starting home throws,
        // the error is logged and the lock stays up.
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            startActivity(intent);
            finish();
        } catch (Exception e) {
            LOG.error(null, e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first, so the controller reports the screen as showing even while the view is being
        // built.
        sShowing = true;

        // 获取加锁配置数据
        launchConfig = LockingScreenManager.getInstance(this).launchConfig;

        // 初始化加锁界面
        Intent intent = getIntent();
        packageName = intent.getStringExtra("package_name");
        // A missing extra falls back to normal, non-disguised mode.
        disguiseLockModeEnabled = intent.getBooleanExtra("disguise_lock_mode_enabled", false);
        lockingView = new LockingView(this);
        lockingView.setFitsSystemWindows(false);
        lockingView.setDisguiseLockModeEnabled(disguiseLockModeEnabled);
        lockingView.setLockType(launchConfig.lockType);
        lockingView.setHidePatternPath(launchConfig.hidePatternPath);
        lockingView.setRandomPasswordKeyboard(launchConfig.randomPasswordKeyboard);
        lockingView.setFingerprintVisibility(launchConfig.fingerprintEnabled);
        lockingView.setLockingViewCallback(lockingScreenCallback);
        lockingView.setVibrationFeedbackEnabled(launchConfig.vibrationFeedbackEnabled);

        // Listening starts before setContentView, but lockingView already exists, so an early
        // failure callback can shake it.
        startFingerprintIdentify();
        setContentView(lockingView);

        // The check prevents a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy stops dismiss and fingerprint events from reaching
        // an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        sShowing = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissLockingScreenEvent(ActivityLockingScreenController.DismissLockingScreenEvent event) {
        // Delivered on the main thread, so finish runs there even when the event was posted from
        // another thread.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReInitFingerprintEvent(ActivityLockingScreenController.ReInitFingerprintEvent event) {
        startFingerprintIdentify();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Analytics.getInstance().trackEvent("activity_locking_screen");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Zero animations suppress the transition when the activity leaves the screen.
        overridePendingTransition(0, 0);
    }
}
