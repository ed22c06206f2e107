// Stand-in for the event transport library's log event dropped record (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package mf;

/** A dropped-events record; a_2 is why events were dropped. */
public class c_2 {
    public enum a_2 {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
