// Stand-in for the Facebook SDK's feature settings, under the name the app's merged dispatcher classes use; only the
// members they call.
package appsettings;

/** The SDK's feature settings (its single instance). */
public final class FeatureSettings {
    public static final FeatureSettings INSTANCE = new FeatureSettings();

    private FeatureSettings() {
    }
}
