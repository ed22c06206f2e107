/*
 * Shared holder of package-name sets read by AppLockManager and LockDelayController. The locked
 * and disguise sets start empty, are copy-on-write and can be safely read while another thread
 * replaces their contents. The constructor fills fixed sets of system packages, installers and
 * locking-activity class names. getInstance gives both classes the same object, so a change to
 * lockedPackages is seen by both.
 */
package app.lock2;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;

import com.alsato.security.applock.business.lockingscreen.AppLockingActivity;
import com.alsato.security.applock.business.lockingscreen.FingerprintActivity;

import system.SystemPropertyUtils;

/**
 * A centralized place to maintain:
 * - package names of apps to be locked by user
 * - builtin apps that should never be locked
 */
public final class LockWhitelist {

    public static LockWhitelist instance;

    /**
     * Locked only while AppLockManager.forceLock is on.
     */
    public HashSet trustedInstallers;
    /**
     * In delay-lock mode these are locked at once, without attempt records.
     */
    public HashSet installerPackages;
    /**
     * Fully qualified class names, compared with the top activity name when this app's own package
     * is on top.
     */
    public HashSet lockingActivities;
    /**
     * Packages here are exempt from locking.
     */
    public HashSet systemPackages;
    /**
     * Its contents are replaced in place by AppLockManager.updateLockedPackages. The reference
     * itself never changes.
     */
    public final CopyOnWriteArraySet<String> lockedPackages;
    public final CopyOnWriteArraySet<String> disguisePackages;

    /**
     * The instance is built on the first call under the class lock. Each later call returns the
     * same object.
     */
    public static LockWhitelist getInstance() {
        if (instance == null) {
            synchronized (LockWhitelist.class) {
                if (instance == null) {
                    instance = new LockWhitelist();
                }
            }
        }
        return instance;
    }

    public LockWhitelist() {
        this.lockedPackages = new CopyOnWriteArraySet<>();
        this.disguisePackages = new CopyOnWriteArraySet<>();
        this.systemPackages = new HashSet();
        this.systemPackages.add("android");
        this.systemPackages.add("com.android.phone");
        this.systemPackages.add("com.android.incallui");
        // Smartisan OS ships its own system UI package
        if (!TextUtils.isEmpty(SystemPropertyUtils.get("ro.smartisan.version"))) {
            this.systemPackages.add("com.smartisanos.systemui");
        } else {
            this.systemPackages.add("com.android.systemui");
        }
        this.installerPackages = new HashSet();
        this.installerPackages.add("com.recents.task.fake");
        this.installerPackages.add("com.android.packageinstaller");
        this.installerPackages.add("com.google.android.packageinstaller");
        this.installerPackages.add("com.samsung.android.packageinstaller");
        this.lockingActivities = new HashSet();
        this.lockingActivities.add(AppLockingActivity.class.getName());
        this.lockingActivities.add(FingerprintActivity.class.getName());
        this.trustedInstallers = new HashSet();
        this.trustedInstallers.add("com.android.packageinstaller");
        this.trustedInstallers.add("com.google.android.packageinstaller");
        this.trustedInstallers.add("com.samsung.android.packageinstaller");
    }
}
