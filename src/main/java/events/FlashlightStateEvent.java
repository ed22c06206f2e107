package events;

/** Posted when the flashlight is switched on or off. */
public class FlashlightStateEvent {
    public final boolean on;

    public FlashlightStateEvent(boolean on) {
        this.on = on;
    }
}
