package applock;

/** Decides whether an app may be opened without unlocking, through its callback. */
public final class AppLockChecker {
    public final AppLockCallback callback;

    /** Answers whether the app of a package may be opened now. */
    public interface AppLockCallback {
        boolean isAllowed(String packageName);
    }

    public AppLockChecker(AppLockCallback callback) {
        this.callback = callback;
    }

    /** Whether the app must be unlocked before it opens. */
    public boolean shouldLock(String packageName) {
        return packageName != null && !callback.isAllowed(packageName);
    }
}
