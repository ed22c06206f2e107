package controller;

import lockwindow.LockingWindow;

/**
 * A way of showing the lock screen over a locked app: a floating window or an activity.
 */
public interface LockingScreenController extends LockingWindow {

    boolean isShowing();

    void setDisguiseLockModeEnabled(boolean enabled);

    void showLockingScreen(String packageName);

    void reInitFingerprint();

    void dismissLockingScreen();

    @Override
    default void dismiss() {
        dismissLockingScreen();
    }
}
