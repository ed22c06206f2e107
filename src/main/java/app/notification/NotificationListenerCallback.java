/*
 * Notification listener callback with empty default bodies for connection, service lifecycle and
 * notification events. Subclasses override only the hooks they need.
 */
package app.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotificationListenerCallback {
    public void onListenerDisconnected(NotificationListenerService service) {
    }

    public void onListenerConnected(NotificationListenerService service) {
    }

    public void onNotificationPosted(StatusBarNotification notification) {
    }

    public void onNotificationsCleared() {
    }

    public void onServiceStarted(NotificationListenerService service) {
    }

    public void onServiceStopped(NotificationListenerService service) {
    }
}
