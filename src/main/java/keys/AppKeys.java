package keys;

/**
 * The app's keys. {@link #iabLicenseKey} is the Google Play licence public key (Base64 X.509)
 * that purchase signatures are verified against; it is a setting and empty in this build, so no
 * purchase verifies.
 */
public final class AppKeys {
    public static String iabLicenseKey = "";

    private AppKeys() {
    }
}
