/*
 * Acts as the AppUsageMonitor callback. Each top-app change goes through a fixed chain:
 * exemptions, a queued dismissal of a window left from another app, skips for a visible window or
 * a just-unlocked app, then the lock decision. Window work is posted to AppHandlers.uiHandler.
 * Between callbacks, lockedPackageName, lockSuppressed and lastUnlockedPackage carry state.
 * LockWhitelist is one shared instance, also used by LockDelayController, and lockingScreen must
 * be set to a LockingScreenManager before a change passes the exemptions.
 */
package app.lock2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import appmonitor.AppUsageMonitor;
import common.AppHandlers;
import logging.Logger2;
import lockwindow.LockingWindow;
import lockwindow.ShowLockingWindowTask;
import relockhint.ShowReLockHintTask;
import topapp.TopAppInfo;
import device.CollectionUtils2;

import com.alsato.security.applock.business.lockingscreen.LockingScreenManager;

/**
 * Decides whether the locking screen is shown when the top app changes.
 */
public final class AppLockManager implements AppUsageMonitor.Callback {

    public static final Logger2 logger = Logger2.create(AppLockManager.class);

    @SuppressLint("StaticFieldLeak")
    public static AppLockManager instance;

    public final Context appContext;
    public final LockWhitelist whitelist;
    public final AppUsageMonitor usageMonitor;
    /**
     * The constructor does not set this field. Every use casts it to LockingScreenManager.
     */
    public LockingScreenHost lockingScreen;
    public final LockDelayController delayController;

    /**
     * Package recorded at the end of the last non-exempt decision. It stays null until one
     * completes.
     */
    public volatile String lockedPackageName;
    /**
     * This class reads the value but never writes it. With its initial 0, the one-second check
     * below passes as soon as uptime exceeds 1000 ms.
     */
    public long lastSwitchTime = 0L;
    public boolean delayLockEnabled = false;
    public boolean disguiseModeEnabled = false;
    public boolean forceLock = false;
    /**
     * True after a decision not to lock, and cleared by showLockingScreen. While it is true,
     * returning to the same package skips the lock and no dismissal is queued.
     */
    public volatile boolean lockSuppressed = false;
    /**
     * Names one package that may come to the front once without being locked. The value is
     * consumed on first match.
     */
    public volatile String lastUnlockedPackage = "";
    /**
     * refreshMonitor acts only when this is 1 or 3. This class never assigns it.
     */
    public int monitorState = 0;

    /**
     * Declares no members. Every use casts lockingScreen to LockingScreenManager.
     */
    public interface LockingScreenHost {
    }

    public AppLockManager(Context context) {
        // The application context is kept instead of the passed one.
        this.appContext = context.getApplicationContext();
        // Double-checked creation of the shared AppUsageMonitor. Registering this manager as its
        // callback replaces any callback set earlier.
        if (AppUsageMonitor.instance == null) {
            synchronized (AppUsageMonitor.class) {
                if (AppUsageMonitor.instance == null) {
                    AppUsageMonitor.instance = new AppUsageMonitor(context);
                }
            }
        }
        this.usageMonitor = AppUsageMonitor.instance;
        this.usageMonitor.callback = this;
        this.whitelist = LockWhitelist.getInstance();
        this.delayController = new LockDelayController();
        // Triggered through LockDelayController.showReLockHint; it queues the hint task with the
        // locking screen manager's context.
        this.delayController.lockManager = new LockDelayController.ReLockListener() {
            @Override
            public void showReLockingHints() {
                logger.debug("showReLockingHints");
                AppHandlers.uiHandler.post(
                        new ShowReLockHintTask(((LockingScreenManager) lockingScreen).context));
            }
        };
    }

    /**
     * True if any package is locked, or if forceLock is on even with an empty list.
     */
    public final boolean hasLockedApps() {
        return !CollectionUtils2.isEmpty(whitelist.lockedPackages)
                || forceLock;
    }

    /**
     * In monitor states other than 1 and 3 the monitor is left untouched.
     */
    public final void refreshMonitor() {
        if (monitorState == 3 || monitorState == 1) {
            if (hasLockedApps()) {
                logger.debug("onDataChanged, has something to lock, start monitor");
                usageMonitor.startMonitor();
            } else {
                logger.debug("onDataChanged, has nothing to lock, stop monitor");
                usageMonitor.stopMonitor();
            }
        }
    }

    public final void updateLockedPackages(ArrayList<String> packages) {
        final CopyOnWriteArraySet<String> lockedPackages = whitelist.lockedPackages;
        // The shared set is emptied and refilled in place, so LockDelayController, which holds the
        // same LockWhitelist, sees the new list. A null list leaves it empty.
        lockedPackages.clear();
        if (packages != null) {
            lockedPackages.addAll(packages);
        }
        LockDelayController controller = delayController;
        // In delay mode, with at least one record already present, every locked package gets a
        // fresh AttemptRecord with count 0, which resets all counts. If no record exists, none is
        // created here.
        if (controller.options.delayEnabled) {
            ConcurrentHashMap<String, LockDelayController.AttemptRecord> records = controller.attemptRecords;
            if (!CollectionUtils2.isEmptyMap(records)) {
                CopyOnWriteArraySet<String> recordPackages = controller.whitelist.lockedPackages;
                if (!CollectionUtils2.isEmpty(recordPackages)) {
                    for (String packageName : recordPackages) {
                        records.put(packageName, controller.new AttemptRecord());
                    }
                }
            }
        }
        // The monitor is started or stopped to match the new list.
        refreshMonitor();
    }

    public final void showLockingScreen(String packageName, boolean disguiseModeEnabled) {
        LockingScreenManager manager = (LockingScreenManager) lockingScreen;
        LockingScreenManager.LOG.debug("==> showLockingScreen, packageName: " + packageName
                + ", isDisguiseLockModeEnabled: " + disguiseModeEnabled);
        AppHandlers.uiHandler.post(new ShowLockingWindowTask(manager, packageName, disguiseModeEnabled));
        // lockSuppressed is cleared at once, before the posted task has shown the window.
        lockSuppressed = false;
    }

    @Override
    public final boolean onTopActivityChanged(TopAppInfo topAppInfo) {
        // A change with an empty package name returns false without touching any state.
        if (TextUtils.isEmpty((String) topAppInfo.packageName)) {
            return false;
        }

        String topPackageName = (String) topAppInfo.packageName;
        String callerPackageName = (String) topAppInfo.callerPackageName;
        String topActivityName = (String) topAppInfo.activityName;
        logger.debug("topPackageName: " + topPackageName);
        logger.debug("latestActivePackage: " + lockedPackageName);

        boolean isOneOfExemptPackage = false;
        // Leaving a locked Settings app for another app: do not lock
        if (callerPackageName != null
                && callerPackageName.equals("com.android.settings")
                && !topPackageName.equals("com.android.settings")) {
            // Leaving Settings is exempt only when Settings itself is in the locked list.
            CopyOnWriteArraySet<String> lockedPackages = whitelist.lockedPackages;
            boolean isAppLockContainSetting =
                    !CollectionUtils2.isEmpty(lockedPackages) && lockedPackages.contains("com.android.settings");
            if (isAppLockContainSetting) {
                isOneOfExemptPackage = true;
            }
        }
        // If is called from our app, assume not locking
        if (!isOneOfExemptPackage
                && (callerPackageName == null
                    || !callerPackageName.equalsIgnoreCase(appContext.getPackageName()))) {
            // If is system package, assume not locking
            if (!whitelist.systemPackages.contains(topPackageName)) {
                // If is one of our locking activities, assume not locking
                if (!"com.alsato.security.antivirus".equals(topPackageName)
                        || !whitelist.lockingActivities.contains(topActivityName)) {
                    isOneOfExemptPackage = false;
                } else {
                    isOneOfExemptPackage = true;
                }
            } else {
                isOneOfExemptPackage = true;
            }
        } else {
            isOneOfExemptPackage = true;
        }
        // A package is exempt when it leaves a locked Settings, when the caller is this app
        // (compared case-insensitively), when the top package is a system package, or when one of
        // this app's locking activities is on top. A null caller is not exempt by itself. Exempt
        // changes return true and leave lockedPackageName, lockSuppressed and the window
        // untouched.
        if (isOneOfExemptPackage) {
            return true;
        }

        // Try dismiss if top activity belongs not to last locked app
        boolean shouldDismissLockingScreen =
                !topPackageName.equals(lockedPackageName)
                && !lockSuppressed
                && lockedPackageName != null;
        // A dismissal is queued only after a package has been recorded, when the new top package
        // differs from it and the last decision locked.
        if (shouldDismissLockingScreen) {
            logger.debug("dismissLockingScreen");
            AppHandlers.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    logger.debug("ui do dismissLockingScreen");
                    LockingScreenManager manager = (LockingScreenManager) lockingScreen;
                    // When the runnable runs, this log reads lockedPackageName then, which may
                    // already be overwritten with the new package.
                    LockingScreenManager.LOG.debug("==> dismissLockingScreen, lockedPackageName: "
                            + lockedPackageName + ", newPackageName: " + topPackageName);
                    LockingWindow window = manager.lockingScreen;
                    if (window != null) {
                        if (window.isShowing()) {
                            manager.lockingScreen.dismiss();
                        }
                        // The reference is cleared even when the window is not showing, so later
                        // checks see no window.
                        manager.lockingScreen = null;
                    }
                }
            });
        }

        // If screen is already shown, do nothing
        LockingWindow lockingWindow = ((LockingScreenManager) lockingScreen).lockingScreen;
        // The dismissal above is only queued, so a window it will remove may still report showing
        // here. The call then returns false without recording the new package.
        if (lockingWindow != null && lockingWindow.isShowing()) {
            logger.debug("isLockingScreenShowing");
            return false;
        }

        // If this package has just been unlocked, do not lock it again
        if (lastUnlockedPackage != null && !lastUnlockedPackage.isEmpty()) {
            // The unlock pass is used once. For example, with lastUnlockedPackage "a.b" and "a.b"
            // on top, the field is cleared and "a.b" is recorded without locking. A later return
            // to "a.b" goes through the full decision.
            if (lastUnlockedPackage.equals(topPackageName)) {
                lastUnlockedPackage = "";
                lockedPackageName = topPackageName;
                return true;
            }
        }

        // If last package has unlocked, and no transition has happened, do nothing
        if (topPackageName.equals(lockedPackageName) && lockSuppressed) {
            return true;
        }

        // Otherwise, we have to make decision to lock or not
        lastUnlockedPackage = "";
        long now = SystemClock.elapsedRealtime();
        boolean shouldLock = false;

        // Lock protected apps, and installers while force lock is on
        CopyOnWriteArraySet<String> lockedPackages = whitelist.lockedPackages;
        // Lock targets are the user-locked packages, plus trusted installers while forceLock is
        // on.
        boolean isLockTarget = (!CollectionUtils2.isEmpty(lockedPackages) && lockedPackages.contains(topPackageName))
            || (forceLock && whitelist.trustedInstallers.contains(topPackageName));

        if (isLockTarget) {
            // Locking needs more than 1000 ms since lastSwitchTime, or a clock reading earlier
            // than it. For example, lastSwitchTime 0 and now 5000 gives 5000 > 1000, so the app
            // locks. With now 800, it does not.
            if ((now - lastSwitchTime > 1000L) || (now < lastSwitchTime)) {
                shouldLock = true;
            }
        }
        if (shouldLock) {
            logger.debug("==> lockAppAndChangePackageUnlockedState");
            // The disguised window is used only when the mode is on and the package is listed in
            // disguisePackages.
            boolean isDisguiseLockModeEnabled =
                    disguiseModeEnabled
                            && !CollectionUtils2.isEmpty(whitelist.disguisePackages)
                            && whitelist.disguisePackages.contains(topPackageName);

            boolean delayEnabledShowLock = false;
            if (delayLockEnabled) {
                // Delay locking logic goes here
                LockDelayController controller = delayController;
                // Installer packages bypass attempt records and are always locked in delay mode.
                if (controller.whitelist.installerPackages.contains(topPackageName)) {
                    delayEnabledShowLock = true;
                } else {
                    final LockDelayController.AttemptRecord record =
                        controller.attemptRecords.get(topPackageName);
                    if (record != null) {
                        // The count is raised before showReLockHint, so the first attempt after a
                        // fresh record reaches 1, the only value that shows the hint.
                        record.count++;
                    }
                    if (controller.options.delayEnabled) {
                        // Lock only when no attempt record is left
                        delayEnabledShowLock = CollectionUtils2.isEmptyMap(controller.attemptRecords);
                        controller.showReLockHint(record);
                    } else {
                        // Lock when this app has no attempt record
                        if (CollectionUtils2.isEmptyMap(controller.attemptRecords)
                                || !controller.attemptRecords.containsKey(topPackageName)) {
                            delayEnabledShowLock = true;
                        }
                        controller.showReLockHint(record);
                    }
                }
                if (delayEnabledShowLock) {
                    showLockingScreen(topPackageName, isDisguiseLockModeEnabled);
                } else {
                    logger.debug("DelayLockController do not show locking screen, topPackageName: " + topPackageName);
                }
            } else {
                showLockingScreen(topPackageName, isDisguiseLockModeEnabled);
            }
        } else {
            // Not locking sets lockSuppressed, so the next change to the same package returns
            // early and a switch away queues no dismissal.
            lockSuppressed = true;
        }
        // Every path that reaches the lock decision records the top package, whether or not it
        // locked.
        lockedPackageName = topPackageName;
        return true;
    }

    /**
     * Read by LockDelayController. Both flags start false, so hints and delay mode stay off until
     * set.
     */
    public static final class LockOptions {
        public boolean reLockHintEnabled = false;
        public boolean delayEnabled = false;
    }
}
