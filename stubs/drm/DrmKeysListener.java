// Stand-in for the media player library's analytics/DRM event listener (renamed drm.DrmKeysListener), called by the com.applovin.exoplayer2.a dispatchers.
package drm;

/** Player and DRM events; every method has an empty default. */
public interface DrmKeysListener {

    /** The DRM key store a session was opened with. */
    interface KeyStore {
    }

    default void onDrmSessionAcquired() {
    }

    default void onDrmKeysLoaded() {
    }

    default void onDrmSessionReleased() {
    }

    default void onDrmKeysRemoved() {
    }

    default void onDrmKeysRestored() {
    }

    default void onPlayerReleased() {
    }

    default void onPlayerError(Object error) {
    }

    default void onMediaSourceChanged(KeyStore keyStore, Object mediaSourceInfo) {
    }

    default void onVideoSizeChanged(Object videoSize) {
    }

    default void onVideoSizeUpdated() {
    }

    default void onMediaItemTransition() {
    }

    default void onSeekStarted() {
    }

    default void onSeekProcessed() {
    }

    default void onRenderedFirstFrame() {
    }
}
