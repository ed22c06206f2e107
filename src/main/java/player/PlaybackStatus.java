package player;

/** A media player's playback state (1 idle, 2 buffering, 3 ready, 4 ended). */
public class PlaybackStatus {
    public int state = 1;
}
