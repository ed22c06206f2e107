package androidx.core.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.net.Uri;

/**
 * API-level outlines: a channel's sound, and the request to pin a widget on the home screen.
 */
public final class Api26Calls {
    private Api26Calls() {
    }

    public static void setSound(NotificationChannel channel, Uri sound) {
        channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    /** Asks the launcher to pin the provider's widget; the callback fires once it is placed. */
    public static boolean requestPinWidget(AppWidgetManager manager, ComponentName provider, PendingIntent successCallback) {
        return manager.requestPinAppWidget(provider, null, successCallback);
    }
}
