package screencontrol;

/**
 * Holds the listener of a screen's access check: setEnabled(true) when the screen may go on,
 * setEnabled(false) when it may not, and finish() when the screen is to close.
 */
public class ScreenCheckPanel {

    public interface ScreenCheckListener {
        default void setEnabled(boolean enabled) {
        }

        default void finish() {
        }
    }
}
