package lib.app.core.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.deeplink.ReminderManager;
import common.Logger;

import com.alsato.security.callassistant.config.CallAssistantConfig;
import com.alsato.security.callassistant.service.CallAssistantService;
import com.alsato.security.news.receiver.NewsNotificationReceiver;

/**
 * Each time the user unlocks the device, checks whether a feature reminder notification is due, and
 * has the delayed news notification and after-call alert shown.
 */
public class UserPresentMonitor {
    public static final Logger logger = new Logger("UserPresentMonitor");
    public static volatile UserPresentMonitor instance;

    public final Context context;

    public UserPresentMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Receives USER_PRESENT and runs the reminder check off the main thread. */
    public class UserPresentReceiver extends BroadcastReceiver {

        public UserPresentReceiver(Object unused) {
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent == null || !Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                return;
            }
            logger.debug("User present");
            // A news notification held back while the device was locked is posted now.
            ctx.sendBroadcast(new Intent(ctx, NewsNotificationReceiver.class));
            // An after-call alert kept pending while the device was locked is shown now.
            if (CallAssistantConfig.hasPendingIdleAlert(ctx)) {
                CallAssistantConfig.setPendingIdleAlert(ctx, false);
                CallAssistantService.showCallIdleAlert(ctx, CallAssistantConfig.getPendingNumber(ctx), CallAssistantConfig.getPendingTime(ctx));
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ReminderManager.getInstance(context).remindIfNeeded();
                }
            }, "UserPresentReminder").start();
        }
    }
}
