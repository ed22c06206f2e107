package batterydata;

/**
 * Posted on the event bus with each new battery sample.
 */
public final class BatteryEvent {
    public final BatteryReading reading;

    public BatteryEvent(BatteryReading reading) {
        this.reading = reading;
    }
}
