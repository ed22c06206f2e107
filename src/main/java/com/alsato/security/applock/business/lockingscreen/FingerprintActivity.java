/*
 * Short-lived activity that the floating-window lock uses to run fingerprint recognition from an
 * activity. Each create or new intent starts FingerprintLockManager with a
 * FingerprintAuthCallback, which sends results through the static listener set by
 * FloatWindowLockingScreen. The static instance lets FloatWindowLockingScreen finish this activity
 * on Android P and later; below P the activity finishes itself shortly after starting.
 */
package com.alsato.security.applock.business.lockingscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import app.lock.security.FingerprintLockManager;

import logging.CrashReporter;
import logging.Logger2;
import base.BaseMvpActivity;

/**
 * 指纹解锁占位界面
 */
public class FingerprintActivity extends BaseMvpActivity {
    public static final Logger2 LOG = Logger2.forClass(FingerprintActivity.class);

    /**
     * Set and cleared by FloatWindowLockingScreen; FingerprintAuthCallback does nothing while it
     * is null.
     */
    public static FingerprintListener listener;
    public static FingerprintActivity instance;

    /**
     * 启动指纹识别
     */
    public final void startFingerprintIdentify() {
        LOG.debug("====> startIdentify");

        FingerprintLockManager.getInstance(this).initFingerprint(new FingerprintAuthCallback());

        // Only the first live activity is recorded; a later one leaves the existing reference in
        // place until that activity's onDestroy clears it.
        if (instance == null) {
            instance = this;
        }

        // Android P 以下延迟自动关闭界面
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs after 100 ms on versions below P. On P and later the activity stays
                    // until dismissLockingScreen or a touch finishes it.
                    finish();
                }
            }, 100);
        }
    }

    @Override
    public final void finish() {
        LOG.debug("==> finish");

        try {
            // Exceptions raised while finishing are logged and reported, not thrown to the caller.
            overridePendingTransition(0, 0);
            super.finish();
        } catch (Exception e) {
            LOG.error(null, e);
            CrashReporter.getInstance().report(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LOG.debug("====> onCreate");

        startFingerprintIdentify();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LOG.debug("====> onNewIntent");

        startFingerprintIdentify();
    }

    @Override
    public final void onDestroy() {
        // Clears the reference only if it points to this activity, so a newer recorded instance is
        // not lost.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Any touch closes the placeholder activity.
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * 指纹识别回调接口
     */
    public interface FingerprintListener {
    }
}
