package battery;

import config.RemoteConfig;

/** The "battery" preferences (debug battery level and other battery settings). */
public final class BatteryPrefs extends RemoteConfig {
    public static final BatteryPrefs INSTANCE = new BatteryPrefs();

    private BatteryPrefs() {
        super("battery");
    }
}
