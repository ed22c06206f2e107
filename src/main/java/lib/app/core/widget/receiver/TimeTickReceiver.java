package lib.app.core.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsato.security.widget.provider.StorageUsageWidgetProvider;

/** Once a minute (TIME_TICK) refreshes the storage usage home-screen widgets. */
public class TimeTickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            StorageUsageWidgetProvider.updateAllWidgets(context);
        }
    }
}
