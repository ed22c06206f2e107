package sdk;

/**
 * Event logging switches of the embedded events SDK.
 */
public final class EventLoggingSettings {

    private EventLoggingSettings() {
    }

    public static boolean isAutoLogEnabled() {
        return SdkConfig.isAutoLogEnabled();
    }
}
