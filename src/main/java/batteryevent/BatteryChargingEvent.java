package batteryevent;

/** Posted when the device starts or stops charging. */
public class BatteryChargingEvent {
    public final boolean isCharging;

    public BatteryChargingEvent(boolean isCharging) {
        this.isCharging = isCharging;
    }
}
