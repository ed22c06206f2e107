// Stand-in for the Facebook SDK's feature switch (a feature turned on by its check), under the name the app's merged dispatcher classes use; only the
// members they call.
package features;

/** A feature: enable() turns it on once its check said so. */
public final class FeatureEnabler {
    public static final FeatureEnabler INSTANCE = new FeatureEnabler();
    public static volatile boolean enabled;
    public volatile boolean started;

    private FeatureEnabler() {
    }

    public void enable() {
        started = true;
    }
}
