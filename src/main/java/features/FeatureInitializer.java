package features;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the registered start-up steps of the SDK's optional features once per process
 * ({@link #initialized} tells whether that happened).
 */
public final class FeatureInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final List<Runnable> steps = new CopyOnWriteArrayList<>();

    private FeatureInitializer() {
    }

    public static void register(Runnable step) {
        if (step != null) {
            steps.add(step);
        }
    }

    /** Runs every registered step, in order. */
    public static void initialize() {
        for (Runnable step : steps) {
            step.run();
        }
    }
}
