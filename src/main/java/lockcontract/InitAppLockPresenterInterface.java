package lockcontract;

/**
 * Loads the apps for the first app lock screen.
 */
public interface InitAppLockPresenterInterface {
    void startInit();
}
