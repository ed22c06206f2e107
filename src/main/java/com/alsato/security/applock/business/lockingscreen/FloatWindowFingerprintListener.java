/*
 * Holds the floating-window lock screen so FingerprintAuthCallback can reach it through
 * FingerprintActivity's static listener.
 */
package com.alsato.security.applock.business.lockingscreen;

public final class FloatWindowFingerprintListener implements FingerprintActivity.FingerprintListener {

    public final FloatWindowLockingScreen floatWindow;

    public FloatWindowFingerprintListener(FloatWindowLockingScreen filter) {
        super();
        floatWindow = filter;
    }
}
