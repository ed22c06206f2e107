package screencontrol;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes the outcome of a screen's access check to its listeners: setEnabled(true) when the
 * screen may go on (for a ScreenCheckController: start its scan), setEnabled(false) when it may
 * not, and finish() when the screen is to close.
 */
public class ScreenCheckPanel {

    public interface ScreenCheckListener {
        default void setEnabled(boolean enabled) {
        }

        default void finish() {
        }
    }

    public final List<ScreenCheckListener> listeners = new ArrayList<>();

    public void addListener(ScreenCheckListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(ScreenCheckListener listener) {
        this.listeners.remove(listener);
    }

    public void publish(boolean passed) {
        for (ScreenCheckListener listener : new ArrayList<>(this.listeners)) {
            listener.setEnabled(passed);
        }
    }

    public void close() {
        for (ScreenCheckListener listener : new ArrayList<>(this.listeners)) {
            listener.finish();
        }
    }
}
