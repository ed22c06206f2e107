package lockcore;

/**
 * The disguise lock list's loading: its listener (the disguise lock screen's callback) is shown the
 * locked apps.
 */
public final class DisguiseController {
    /** The holder of the screen that shows the loaded apps. */
    public interface Listener {
    }

    private DisguiseController() {
    }
}
