/*
 * Holds per-package AttemptRecords that AppLockManager reads in delay-lock mode, and calls the
 * ReLockListener that AppLockManager installs. options.delayEnabled switches between one record
 * for every locked package and a record only for the package given.
 */
package app.lock2;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import device.CollectionUtils2;

public final class LockDelayController {

    public interface ReLockListener {
        void showReLockingHints();
    }

    public final ConcurrentHashMap<String, AttemptRecord> attemptRecords = new ConcurrentHashMap<>();
    public AppLockManager.LockOptions options = new AppLockManager.LockOptions();
    public final LockWhitelist whitelist = LockWhitelist.getInstance();
    public ReLockListener lockManager;

    /**
     * An empty name is ignored. In delay mode, each locked package gets a fresh record. Otherwise
     * only topPackageName does. Any earlier record for the same key is replaced with count 0.
     */
    public final void recordAttempt(String topPackageName) {
        if (!TextUtils.isEmpty(topPackageName)) {
            if (options.delayEnabled) {
                final LockWhitelist whitelist = this.whitelist;
                if (!CollectionUtils2.isEmpty(whitelist.lockedPackages)) {
                    for (String lockedPackageName : whitelist.lockedPackages) {
                        attemptRecords.put(lockedPackageName, new AttemptRecord());
                    }
                }
            } else {
                attemptRecords.put(topPackageName, new AttemptRecord());
            }
        }
    }

    /**
     * A null record does nothing. The hint fires only when count is exactly 1, hints are enabled
     * and a listener is set, so later attempts on the same record stay silent.
     */
    public final void showReLockHint(AttemptRecord record) {
        if (record != null) {
            // Show the re-locking hint on the first attempt only
            if (record.count == 1
                    && options.reLockHintEnabled
                    && lockManager != null) {
                lockManager.showReLockingHints();
            }
        }
    }

    public final class AttemptRecord {
        public int count = 0;
    }
}
