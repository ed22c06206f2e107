package safety;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import logging.CrashReporter;
import logging.Logger2;

/**
 * Guards optional SDK-side features: when a feature (a class or object) throws, the throwable is
 * logged and reported and the feature is marked as crashing, so callers skip it from then on
 * ({@link #isDisabled}). {@link #enabled} switches the reporting on once stored reports are sent.
 */
public class SafeInvoker {
    public static final Logger2 LOG = Logger2.create(SafeInvoker.class);
    /** Whether throwables are also passed to the crash reporter. */
    public static volatile boolean enabled = true;
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    protected SafeInvoker() {
    }

    /** True when feature has thrown before and is skipped. */
    public static boolean isDisabled(Object feature) {
        return feature != null && crashing.contains(feature);
    }

    public static boolean isCrashing(Object feature) {
        return isDisabled(feature);
    }

    public static boolean isObjectDisabled(Object feature) {
        return isDisabled(feature);
    }

    /** Marks feature as crashing and reports throwable. */
    public static void handleThrowable(Object feature, Throwable throwable) {
        if (feature != null) {
            crashing.add(feature);
        }
        LOG.error("Feature failed and is disabled: " + feature, throwable);
        if (enabled && throwable != null) {
            CrashReporter.getInstance().report(throwable);
        }
    }

    public static void handleError(Object feature, Throwable throwable) {
        handleThrowable(feature, throwable);
    }

    public static void onThrowable(Object feature, Throwable throwable) {
        handleThrowable(feature, throwable);
    }

    public static void report(Object feature, Throwable throwable) {
        handleThrowable(feature, throwable);
    }
}
