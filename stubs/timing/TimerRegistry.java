// Stand-in for the performance-monitoring SDK's memory gauge collector (renamed timing.TimerRegistry / gauges.TimerRegistry).
package timing;

import com.google.firebase.perf.util.Timer;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import gaugedata.TimerHandle;
import perflog.PerfLogger;

/** Collects memory readings at given times; {@link #entries} and {@link #handles} are the same list. */
public class TimerRegistry {
    public static final PerfLogger logger = new PerfLogger("FirebasePerformance");

    public final List<TimerHandle> entries = new CopyOnWriteArrayList<>();
    public final List<TimerHandle> handles = entries;

    /** A reading of the heap in use now, stamped with the current time; null without a timer. */
    public TimerHandle createEntry(Timer timer) {
        if (timer == null) {
            return null;
        }
        Runtime runtime = Runtime.getRuntime();
        int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024);
        return new TimerHandle(System.currentTimeMillis() * 1000L, usedKb);
    }

    public TimerHandle createHandle(Timer timer) {
        return createEntry(timer);
    }
}
