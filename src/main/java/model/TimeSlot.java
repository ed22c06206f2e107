package model;

/**
 * A stretch of foreground use: when it started (timestamp, also readable as startTime and time)
 * and how long it lasted in milliseconds.
 */
public class TimeSlot {
    public final long timestamp;
    public final long startTime;
    public final long time;
    public long duration;

    public TimeSlot(long timestamp, long duration) {
        this.timestamp = timestamp;
        this.startTime = timestamp;
        this.time = timestamp;
        this.duration = duration;
    }
}
