package metrics;

/** One dropped event: when it was dropped and why. */
public class CleanMessage {
    /** Why an event was dropped. */
    public enum CleanMessageType {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL,
        PAYLOAD_TOO_BIG,
        MAX_RETRIES_REACHED,
        INVALID_PAYLOD,
        SERVER_ERROR
    }

    public final long eventTimestamp;
    public final CleanMessageType reason;

    public CleanMessage(long eventTimestamp, CleanMessageType reason) {
        this.eventTimestamp = eventTimestamp;
        this.reason = reason;
    }
}
