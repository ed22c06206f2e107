// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf, not used: traces need
// Google's servers). Measures locally: start and stop times, counters and attributes.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named trace: start() and stop() bound it; metrics and attributes are kept with it. */
public class Trace {
    public final String name;
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public Timer startTime;
    public long durationMicros = -1L;

    public Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startTime == null) {
            startTime = new Timer();
        }
    }

    /** Ends the trace; a trace never started, or already stopped, is left as it is. */
    public synchronized void stop() {
        if (startTime != null && durationMicros < 0L) {
            durationMicros = startTime.getDurationMicros();
        }
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
