package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Runtime receiver for ACTION_BATTERY_CHANGED. Registering it returns the sticky battery state;
 * while registered it keeps the latest level, temperature and plug state.
 */
public class BatteryReceiver extends BroadcastReceiver {
    /** Latest charge in percent, or -1 before the first broadcast. */
    public static volatile int lastLevelPercent = -1;
    /** Latest temperature in tenths of a degree Celsius, or -1. */
    public static volatile int lastTemperature = -1;
    public static volatile boolean lastPlugged;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            lastLevelPercent = level * 100 / scale;
        }
        lastTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        lastPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
