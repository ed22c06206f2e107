package metrics;

/** The metrics window: from the last metrics upload to now (ms). */
public class GlobalLogEventState {
    public final long startMs;
    public final long endMs;

    public GlobalLogEventState(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
