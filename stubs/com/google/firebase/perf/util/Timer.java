// Stand-in for com.google.firebase.perf.util.Timer (firebase-perf, not used): a start time in microseconds.
package com.google.firebase.perf.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/** Wall-clock and elapsed-realtime start, both in microseconds, taken at construction or reset(). */
public class Timer {
    public long wallClockMicros;
    public long elapsedRealtimeMicros;

    public Timer() {
        reset();
    }

    public void reset() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        elapsedRealtimeMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    /** Microseconds since this timer's start. */
    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()) - elapsedRealtimeMicros;
    }

    /** The wall-clock time now, derived from the start plus the elapsed time. */
    public long getCurrentTimestampMicros() {
        return wallClockMicros + getDurationMicros();
    }
}
