package lib.app.core.notificationclean;

import android.content.Context;

import lib.app.core.notificationclean.business.NotificationCleanController;

/** Holds the notification cleaner's controller. */
public class NotificationCleanManager {
    private static volatile NotificationCleanManager instance;

    public final NotificationCleanController controller;

    private NotificationCleanManager(Context context) {
        controller = new NotificationCleanController(context);
    }

    public static NotificationCleanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationCleanManager.class) {
                if (instance == null) {
                    instance = new NotificationCleanManager(context);
                }
            }
        }
        return instance;
    }
}
