package lockcontract;

import contract.DisguiseLockPresenterContract;

import lockmodel.AppLockInfo;

/**
 * The disguise lock presenter: loads the locked apps and switches the disguise per app or for all.
 */
public interface DisguiseLockPresenterInterface extends DisguiseLockPresenterContract {

    void startInit();

    void stopLoading();

    void disguiseApp(AppLockInfo appLockInfo);

    void undisguiseApp(AppLockInfo appLockInfo);

    void disguiseAllApps();

    void undisguiseAllApps();

    @Override
    default void toggleDisguiseLock() {
        disguiseAllApps();
    }

    @Override
    default void reset() {
        undisguiseAllApps();
    }
}
