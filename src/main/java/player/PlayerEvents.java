package player;

/**
 * The events a media player reports to its listeners; a listener overrides the ones it wants.
 */
public final class PlayerEvents {

    private PlayerEvents() {
    }

    /** A set of event flags delivered together (the flags object of the player). */
    public static final class EventSet {
        public final Object flags;

        public EventSet(Object flags) {
            this.flags = flags;
        }
    }

    /** Player event listener. */
    public interface Listener {
        default void onEvents(Object player, EventSet events) {
        }

        default void onCues(Object cues) {
        }

        default void onMetadata(Object metadata) {
        }

        default void onTracksChanged(Object tracks) {
        }

        default void onPlayerError(Object error) {
        }

        default void onPlayerErrorChanged(Object error) {
        }

        default void onMediaMetadataChanged(Object mediaMetadata) {
        }

        default void onDeviceInfoChanged(Object deviceInfo) {
        }

        default void onPlaybackStateChanged(int state) {
        }

        default void onRenderedFirstFrame() {
        }
    }
}
