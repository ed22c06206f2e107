// Stand-in for an SDK toggle controller, under the name the app's merged dispatcher classes use; only the
// members they call.
package toggles;

/** ToggleListener hears a toggle switched on or off. */
public final class ToggleController {
    private ToggleController() {
    }

    public interface ToggleListener {
        void onToggle(boolean on);
    }
}
