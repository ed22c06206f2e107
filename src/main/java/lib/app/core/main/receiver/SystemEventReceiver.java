package lib.app.core.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.Logger;
import toolbar.ToolbarController;

/** After a reboot or an update of the app, starts the notification toolbar again when it is enabled. */
public class SystemEventReceiver extends BroadcastReceiver {
    public static final Logger logger = new Logger("SystemEventReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        logger.debug("==> onReceive, " + action);
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            ToolbarController.getInstance(context).startToolbarIfEnabled();
        }
    }
}
