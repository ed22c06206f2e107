package control;

/**
 * A switch whose state is changed from a worker task ({@code AntivirusScanTask} with a kind other
 * than 0). All switches change under one lock, {@link #sharedState}.
 */
public class SwitchController {
    public static final Object sharedState = new Object();

    /** Told when the switch changes. */
    public interface Listener {
        void onSwitched(SwitchController controller, boolean on);
    }

    public volatile boolean on;
    public Listener listener;

    public void update(boolean on) {
        boolean changed;
        synchronized (sharedState) {
            changed = this.on != on;
            this.on = on;
        }
        if (changed && listener != null) {
            listener.onSwitched(this, on);
        }
    }
}
