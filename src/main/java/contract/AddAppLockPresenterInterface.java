package contract;

import java.util.Set;

/**
 * Loads the apps that can still be locked and locks the chosen ones.
 */
public interface AddAppLockPresenterInterface {

    void loadApps();

    void lockApps(Set selectedApps);
}
