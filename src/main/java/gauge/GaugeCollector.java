package gauge;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Takes readings of the app's memory use at the times of a timer and keeps them. */
public class GaugeCollector {
    public final ConcurrentLinkedQueue<Reading> readings = new ConcurrentLinkedQueue<>();

    /** One memory reading: when it was taken and the heap in use (KB). */
    public static class Reading {
        public final long timestampMicros;
        public final long usedAppJavaHeapMemoryKb;

        public Reading(long timestampMicros, long usedAppJavaHeapMemoryKb) {
            this.timestampMicros = timestampMicros;
            this.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
        }
    }

    /** A reading now, or null without a timer. */
    public Reading collectReading(Timer timer) {
        if (timer == null) {
            return null;
        }
        Runtime runtime = Runtime.getRuntime();
        long usedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
        return new Reading(timer.getCurrentTimestampMicros(), usedKb);
    }
}
