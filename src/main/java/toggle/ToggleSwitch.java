package toggle;

/** Holds the listener type of an on/off setting. */
public class ToggleSwitch {

    /** Hears that the switch changed. */
    public interface Listener {
        default void onToggleChanged(boolean on) {
        }
    }
}
