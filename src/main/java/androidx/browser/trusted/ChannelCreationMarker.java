package androidx.browser.trusted;

/**
 * Marker call the shrinker left in front of every notification-channel creation (an API-level
 * outline whose body was emptied); it has nothing to do.
 */
public final class ChannelCreationMarker {
    private ChannelCreationMarker() {
    }

    public static void mark() {
    }
}
