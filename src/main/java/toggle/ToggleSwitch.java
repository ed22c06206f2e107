package toggle;

/** An on/off setting that tells its listener when it is switched. */
public class ToggleSwitch {
    public boolean on;
    public Listener listener;

    /** Hears that the switch changed. */
    public interface Listener {
        default void onToggleChanged(boolean on) {
        }
    }

    public void setOn(boolean on) {
        if (this.on == on) {
            return;
        }
        this.on = on;
        if (listener != null) {
            listener.onToggleChanged(on);
        }
    }
}
