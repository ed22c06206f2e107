package crashshield;

import safety.SafeInvoker;

/**
 * The crash shield as the event logging code calls it: a class whose code crashed is switched
 * off, and its throwables are handled instead of crashing the app (see {@link SafeInvoker}).
 */
public final class CrashShieldHandler {
    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object feature) {
        return SafeInvoker.isObjectDisabled(feature);
    }

    public static void handleThrowable(Object feature, Throwable throwable) {
        SafeInvoker.handleThrowable(feature, throwable);
    }
}
