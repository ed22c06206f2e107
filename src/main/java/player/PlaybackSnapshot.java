package player;

/** What a media player reports about its playback at one moment: its error and its tracks. */
public class PlaybackSnapshot {
    public Object playbackError;
    public TrackSelection trackSelection = new TrackSelection();

    /** The tracks chosen for playback. */
    public static class TrackSelection {
        public Object tracks;
    }
}
