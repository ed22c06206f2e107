package perftrace;

import com.google.firebase.perf.metrics.Trace;

/**
 * Starts named performance traces (measured locally by the Trace stand-in).
 */
public final class PerfTracer {
    private PerfTracer() {
    }

    public static Trace startTrace(String name) {
        Trace trace = Trace.create(name);
        trace.start();
        return trace;
    }
}
