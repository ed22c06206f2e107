package lib.app.core.application.delegate;

import app.ads2.AdManager;

/** The feature start-up group: the ads feature (ad units, app-open ads and their scenes). */
public class FeatureApplicationDelegate extends ApplicationDelegate {

    public FeatureApplicationDelegate() {
        modules.add(new AdManager());
    }
}
