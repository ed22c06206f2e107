package features;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Start-up of the SDK's optional features, once per process ({@link #initialized} tells whether
 * that happened). This build has no optional SDK features, so there is nothing to start.
 */
public final class FeatureInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private FeatureInitializer() {
    }

    public static void initialize() {
    }
}
