package batteryevent;

/** Posted when the battery level changed: the level in percent (0 to 100). */
public class BatteryPercentEvent {
    public final float percent;

    public BatteryPercentEvent(float percent) {
        this.percent = percent;
    }
}
