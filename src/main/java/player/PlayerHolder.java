package player;

/** Holds a media player's last error (null when none). */
public class PlayerHolder {
    public Object playerError;
}
