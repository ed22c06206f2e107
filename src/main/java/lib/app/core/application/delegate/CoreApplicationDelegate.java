package lib.app.core.application.delegate;

import app.ads2.UserSetupDelegate;
import app.ads2.VersionUpgradeDelegate;

/** The core start-up group: the user's install data (install time, user number) and version upgrades. */
public class CoreApplicationDelegate extends ApplicationDelegate {

    public CoreApplicationDelegate() {
        modules.add(new UserSetupDelegate());
        modules.add(new VersionUpgradeDelegate());
    }
}
