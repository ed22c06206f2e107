package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Links Crashlytics to its native component, which arrives later (when the NDK part is present);
 * until then {@link #getNativeComponent()} is null.
 */
public class CrashlyticsBridge {
    public final AtomicReference<CrashlyticsNativeComponent> nativeComponentRef = new AtomicReference<>();

    public CrashlyticsNativeComponent getNativeComponent() {
        return nativeComponentRef.get();
    }

    public boolean hasCrashDataForSession(String sessionId) {
        CrashlyticsNativeComponent component = nativeComponentRef.get();
        return component != null && component.hasCrashDataForSession(sessionId);
    }
}
