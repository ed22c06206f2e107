package crashlytics;

/** The native (NDK) crash reporting part of Crashlytics, when it is present. */
public interface CrashlyticsNativeComponent {
    /** Whether the native part holds crash data of a session. */
    default boolean hasCrashDataForSession(String sessionId) {
        return false;
    }
}
