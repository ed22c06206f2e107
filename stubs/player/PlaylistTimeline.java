// Stand-in for the media player library's playlist timeline (one child timeline per media source), under the name the app's merged dispatcher classes use; only the
// members they call.
package player;

/** A timeline made of the child timelines of the playlist's media sources. */
public class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline[] timelines) {
        this.timelines = timelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (Timeline timeline : timelines) {
            count += timeline.getWindowCount();
        }
        return count;
    }
}
