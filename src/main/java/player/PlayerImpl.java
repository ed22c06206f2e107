package player;

/** The media player's constants. */
public final class PlayerImpl {
    /** The state of a new player (idle). */
    public static final int DEFAULT_STATE = 1;

    private PlayerImpl() {
    }
}
