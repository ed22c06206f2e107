package applock;

/**
 * An app lock session: passwordChecker answers whether an app may open without unlocking again
 * (an app unlocked in this session is let through). Listener hears about the session (a marker for
 * the dispatching callbacks).
 */
public class AppLockSession {
    public AppLockChecker.AppLockCallback passwordChecker;

    public AppLockSession(AppLockChecker.AppLockCallback passwordChecker) {
        this.passwordChecker = passwordChecker;
    }

    public interface Listener {
    }
}
