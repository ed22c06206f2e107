package com.alsato.security.main.service;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alsato.security.telsara.ui.presenter.TelsaRaSettingPresenter;

import app.notification.NotificationListenerCallback;
import common.Logger;
import junk.notification.JunkNotificationStore;
import lib.app.core.notificationclean.NotificationCleanManager;

/**
 * The app's notification listener. It tells the registered {@link NotificationListenerCallback}s
 * about every event, and while the notification cleaner is on it moves each clearable notification
 * of another app whose notifications are chosen for cleaning (TelsaRaSettingActivity) into the
 * cleaner's list (table notification_manage) and removes it from the status bar.
 */
public class AppNotificationListenerService extends NotificationListenerService {
    public static final Logger logger = new Logger("AppNotificationListenerService");
    public static final List<NotificationListenerCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        for (NotificationListenerCallback callback : callbacks) {
            callback.onServiceStarted(this);
        }
    }

    @Override
    public void onDestroy() {
        for (NotificationListenerCallback callback : callbacks) {
            callback.onServiceStopped(this);
        }
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        for (NotificationListenerCallback callback : callbacks) {
            callback.onListenerConnected(this);
        }
    }

    @Override
    public void onListenerDisconnected() {
        for (NotificationListenerCallback callback : callbacks) {
            callback.onListenerDisconnected(this);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        for (NotificationListenerCallback callback : callbacks) {
            callback.onNotificationPosted(sbn);
        }
        if (sbn == null || !sbn.isClearable() || getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        if (!NotificationCleanManager.getInstance(this).controller.isTelsaRaEnabled()
                || !TelsaRaSettingPresenter.isCleanEnabled(this, sbn.getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        CharSequence title = null;
        CharSequence text = null;
        if (notification != null && notification.extras != null) {
            title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        }
        try {
            JunkNotificationStore.storeJunkNotification(this, sbn.getPackageName(), sbn.getId(),
                    title == null ? null : title.toString(), text == null ? null : text.toString(), sbn.getPostTime());
            cancelNotification(sbn.getKey());
            for (NotificationListenerCallback callback : callbacks) {
                callback.onNotificationsCleared();
            }
        } catch (Exception e) {
            logger.error("Fail to clean notification of " + sbn.getPackageName(), e);
        }
    }
}
