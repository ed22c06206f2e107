package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runtime receiver for ACTION_BATTERY_CHANGED; its callers register it only to read the sticky
 * battery state that registerReceiver returns, then unregister it.
 */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
