// Stand-in for the media player library's download/playback controller that forwards media events, under the name the app's merged dispatcher classes use; only the
// members they call.
package player;

/** Forwards media events to its event listener; EventForwarder is its inner forwarder (this$0 = the controller). */
public class PlayerController {
    public final Listener eventListener;

    public PlayerController(Listener eventListener) {
        this.eventListener = eventListener;
    }

    /** Hears a media event: the index and the tracked entry (either may be null). */
    public interface Listener {
        void dispatch(Integer index, media.MediaTracker.Entry entry);
    }

    public static class EventForwarder {
        public final PlayerController this$0;

        public EventForwarder(PlayerController owner) {
            this.this$0 = owner;
        }
    }
}
