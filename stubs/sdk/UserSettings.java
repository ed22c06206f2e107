// Stand-in for the Facebook SDK's user settings, under the name the app's merged dispatcher classes use; only the
// members they call.
package sdk;

/** The Facebook SDK's user settings. */
public final class UserSettings {
    public static boolean isAutoLogEnabled() {
        return sdk.SdkConfig.isAutoLogEnabled();
    }
}
