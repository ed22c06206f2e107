// Stand-in for the media player library's playback thread (ExoPlayerImplInternal), under the name the app's merged dispatcher classes use; only the
// members they call.
package player;

/** The playback thread; Update is what it hands back to the player. */
public class PlaybackController {
    /** A playback info update, with the operation acks and flags that go with it. */
    public static final class Update {
        public PlayerState.PlaybackInfo playbackInfo;
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public boolean hasPlayWhenReadyChangeReason;
        public int playWhenReadyChangeReason;

        public Update(PlayerState.PlaybackInfo playbackInfo) {
            this.playbackInfo = playbackInfo;
        }
    }
}
