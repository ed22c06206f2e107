/*
 * Shows the lock as a full-screen overlay window added through WindowManager instead of as an
 * activity. showLockingScreen records the package and builds the root view, which reads the shared
 * launch config, configures the LockingView and adds itself as an overlay. isShowing is simply
 * whether that root view exists. Fingerprint recognition runs in the separate FingerprintActivity,
 * linked back here through static fields that dismissLockingScreen clears. dismissDelayed posts
 * removal to the main handler and uses dismissScheduled so that repeated requests remove the
 * window once.
 */
package com.alsato.security.applock.business.lockingscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alsato.security.applock.ui.view.LockingView;

import device.AppUtils;
import applock.AppLockManager;
import app.lock.security.FingerprintLockManager;
import controller.LockingScreenController;
import analytics.Analytics;
import common.AppHandlers;
import logging.CrashReporter;
import logging.Logger2;

public final class FloatWindowLockingScreen implements LockingScreenController {
    public static final Logger2 LOG = Logger2.forClass(FloatWindowLockingScreen.class);

    public final Context context;
    /**
     * True from the moment a removal is posted until it runs; further dismiss requests are ignored
     * in between.
     */
    public boolean dismissScheduled = false;
    public LockingView lockingView;
    /**
     * isShowing depends only on this being non-null. It is also non-null when WindowManager was
     * unavailable and nothing was added.
     */
    public FloatWindowRootView rootView;
    public String packageName;
    public LockingScreenManager.LaunchLockingConfig launchConfig;
    public boolean disguiseLockModeEnabled = false;

    /**
     * Created with this instance so the callback can read the current config, package and view.
     */
    public final FloatLockingScreenCallback lockingViewCallback =
            new FloatLockingScreenCallback(this);

    public final class FloatWindowRootView extends FrameLayout {

        public final LockingView lockingView;

        public FloatWindowRootView(Context context) {
            super(context);
            lockingView = new LockingView(context);
            addView(lockingView);
        }

        @Override
        public final boolean dispatchKeyEvent(KeyEvent event) {
            // Only a Back key-down is consumed; key-up and other keys go through normal dispatch.
            boolean isBackKeyPressed = event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (isBackKeyPressed) {
                LOG.debug("FloatWindowLockingScreenRootView back button pressed");
                if (isShowing()) {
                    // Back goes to the home screen and removes the overlay 500 ms later. When the
                    // lock is not showing, the key is still consumed.
                    AppUtils.goHome(context);
                    dismissDelayed(500);
                }
                return true;
            }

            return super.dispatchKeyEvent(event);
        }
    }

    public FloatWindowLockingScreen(Context context) {
        this.context = context.getApplicationContext();

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must init in UI thread");
        }
    }

    public static void removeRootView(FloatWindowLockingScreen filter) {
        // Locks on the screen instance, the same monitor that synchronized createRootView holds,
        // so adding and removing the root view do not interleave.
        synchronized (filter) {
            if (filter.rootView != null) {
                WindowManager windowManager =
                        (WindowManager) filter.context.getSystemService(Context.WINDOW_SERVICE);
                try {
                    windowManager.removeView(filter.rootView);
                    LOG.debug("FloatWindowLockingScreen dismiss locking view");
                } catch (Exception e) {
                    // A failed removeView is only reported; the view is still emptied and the
                    // reference cleared, so isShowing turns false.
                    CrashReporter.getInstance().report(e);
                }
                filter.rootView.removeAllViews();
                filter.rootView = null;
            }
        }
    }

    @Override
    public final boolean isShowing() {
        return rootView != null;
    }

    @Override
    public final void setDisguiseLockModeEnabled(boolean enabled) {
        disguiseLockModeEnabled = enabled;
    }

    @Override
    public final void showLockingScreen(String packageName) {
        this.packageName = packageName;

        // When a root view already exists nothing is built, though packageName has still been
        // updated above.
        if (rootView == null) {
            try {
                // createRootView returns null when addView throws, which leaves the screen not
                // showing.
                rootView = createRootView();
                LOG.debug("showLockingScreen, packageName: " + packageName);
            } catch (Exception e) {
                LOG.error(null, e);
            }
        } else {
            LOG.error("mRoot view is not null, it should be null", null);
            return;
        }
    }

    @Override
    public final void reInitFingerprint() {
        // Unlike startFingerprintActivity, this neither sets FingerprintActivity.listener nor
        // skips the fake recents package.
        if (launchConfig.fingerprintEnabled) {
            Intent activityIntent = new Intent(context, FingerprintActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
            lockingView.setFingerprintVisibility(launchConfig.fingerprintEnabled);
        }
    }

    public final void startFingerprintActivity() {
        // The fake recents package never gets fingerprint recognition; for every other package the
        // listener is set so FingerprintAuthCallback can route results here.
        if (launchConfig.fingerprintEnabled && !"com.recents.task.fake".equals(packageName)) {
            Intent activityIntent = new Intent(context, FingerprintActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
            lockingView.setFingerprintVisibility(launchConfig.fingerprintEnabled);

            FingerprintActivity.listener = new FloatWindowFingerprintListener(this);
        }
    }

    @Override
    public final void dismissLockingScreen() {
        // Removal is only posted, while the fingerprint cleanup below runs immediately.
        dismissDelayed(0);

        FingerprintActivity.LOG.debug("==> clearFingerprint");
        FingerprintLockManager.getInstance(context).cancel();
        // The placeholder activity is finished here only on P and later, because on older versions
        // it closes itself after 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FingerprintActivity activity = FingerprintActivity.instance;
            if (activity != null) {
                activity.finish();
            }
        }

        // Both statics are cleared on every version, so late fingerprint results are dropped by
        // FingerprintAuthCallback.
        FingerprintActivity.instance = null;
        FingerprintActivity.listener = null;
        AppLockManager.getInstance(context).cache.clear();
    }

    public final void dismissDelayed(int delay) {
        // Dismiss the lock after delay
        if (!dismissScheduled && isShowing()) {
            // Set before posting and cleared by the runnable after removal. Example: Back calls
            // dismissDelayed(500), then a correct password calls dismissDelayed(0) within that
            // time. The second call returns early and the overlay goes after the 500 ms.
            dismissScheduled = true;
            // A zero delay still posts rather than removing inline, so removal waits for a later
            // main-loop turn.
            if (delay == 0) {
                AppHandlers.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeRootView(FloatWindowLockingScreen.this);
                        dismissScheduled = false;
                    }
                });
            } else {
                AppHandlers.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeRootView(FloatWindowLockingScreen.this);
                        dismissScheduled = false;
                    }
                }, delay);
            }
        }
    }

    public final synchronized FloatWindowRootView createRootView() {
        // 获取加锁配置数据
        launchConfig = LockingScreenManager.getInstance(context).launchConfig;

        FloatWindowRootView rootView = new FloatWindowRootView(context);
        lockingView = rootView.lockingView;
        lockingView.setDisguiseLockModeEnabled(disguiseLockModeEnabled);

        // In disguise mode no fingerprint activity is started and the static listener is left as
        // it was.
        if (!disguiseLockModeEnabled) {
            // 启动指纹界面
            startFingerprintActivity();
        }

        lockingView.setLockType(launchConfig.lockType);
        lockingView.setHidePatternPath(launchConfig.hidePatternPath);
        lockingView.setRandomPasswordKeyboard(launchConfig.randomPasswordKeyboard);
        lockingView.setLockingViewCallback(lockingViewCallback);
        lockingView.setVibrationFeedbackEnabled(launchConfig.vibrationFeedbackEnabled);

        rootView.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        rootView.setFocusableInTouchMode(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        lp.alpha = 1;
        // Replaces all default flags. No not-focusable flag is set, so the window can take focus
        // and the root view receives the Back key.
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // packageName must be set before this runs, since a null makes the string switch throw.
        // From O every package uses TYPE_APPLICATION_OVERLAY; below O only the package in the
        // first case uses TYPE_SYSTEM_ERROR.
        switch (this.packageName) {
            case "com.welvelix.incomingcall.fake":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                }
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    lp.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                break;
        }

        lp.format = PixelFormat.OPAQUE;
        lp.token = null;
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            // If WindowManager is null nothing is added, yet the unattached root view is still
            // returned.
            if (windowManager != null) {
                windowManager.addView(rootView, lp);
                LOG.debug("FloatWindowLockingScreen show locking view");
                Analytics.getInstance().trackEvent("float_window_locking_screen");
            } else {
                LOG.error("WindowManager is null", null);
            }
        } catch (RuntimeException e) {
            LOG.error("Exception when addView", e);
            CrashReporter.getInstance().report(e);
            // Returning null leaves rootView null, so a later showLockingScreen builds and adds
            // the window again.
            return null;
        }

        return rootView;
    }
}
