package player;

/** A media player. */
public interface Player {
    /** Hears player events; each has a no-op default. */
    interface Listener {
        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }
    }
}
