package analytics;

/** Hears playback analytics events of a media player; each has a no-op default. */
public interface PlayerEventListener {
    default void onRenderedFirstFrame() {
    }

    default void onSeekProcessed() {
    }

    default void onPlaybackStarted() {
    }

    default void onPlaybackResumed() {
    }
}
