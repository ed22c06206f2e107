package com.alsato.security.telsara.ui.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.alsato.security.main.service.AppNotificationListenerService;

import app.notification.NotificationListenerCallback;
import app.notification2.NotificationCursor;
import app.notification2.NotificationDatabase;
import logging.Logger2;
import mvp.BasePresenter;
import notificationcontract.INotificationCleanMainPresenter;
import notificationcontract.INotificationCleanMainView;

/**
 * Presenter of the notification cleaner's main screen: loads the notifications the cleaner took
 * from the status bar (newest first) and removes them, one or all.
 */
public class TelsaRaMainPresenter extends BasePresenter<INotificationCleanMainView> implements INotificationCleanMainPresenter {
    public static final Logger2 LOG = Logger2.create(TelsaRaMainPresenter.class);

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Reloads the list when the listener service has moved a new notification into it. */
    public final NotificationListenerCallback listenerCallback = new NotificationListenerCallback() {
        @Override
        public void onNotificationsCleared() {
            handler.post(() -> {
                INotificationCleanMainView v = TelsaRaMainPresenter.this.view;
                if (v != null) {
                    v.reloadData();
                }
            });
        }
    };

    @Override
    public void onTakeView(INotificationCleanMainView view) {
        AppNotificationListenerService.callbacks.add(listenerCallback);
        loadJunkNotifications();
    }

    @Override
    public void onDropView() {
        AppNotificationListenerService.callbacks.remove(listenerCallback);
        executor.shutdown();
    }

    @Override
    public void loadJunkNotifications() {
        INotificationCleanMainView view = this.view;
        if (view == null) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        executor.execute(() -> {
            Cursor cursor = new NotificationDatabase(context).queryRecentNotifications();
            cursor.getCount();
            final NotificationCursor notifications = new NotificationCursor(cursor);
            handler.post(() -> {
                INotificationCleanMainView v = this.view;
                if (v == null) {
                    notifications.close();
                } else {
                    v.showJunkNotifications(notifications);
                }
            });
        });
    }

    @Override
    public void cleanAllNotifications() {
        INotificationCleanMainView view = this.view;
        if (view == null) {
            return;
        }
        view.prepareRemoveAnimation();
        final Context context = view.getContext().getApplicationContext();
        executor.execute(() -> {
            int count = new NotificationDatabase(context).dbHelper.getWritableDatabase().delete("notification_manage", null, null);
            LOG.debug("Cleaned notifications: " + count);
        });
    }

    @Override
    public void deleteNotification(long rowId) {
        INotificationCleanMainView view = this.view;
        if (view == null) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        executor.execute(() -> {
            new NotificationDatabase(context).dbHelper.getWritableDatabase()
                    .delete("notification_manage", "_id=?", new String[]{String.valueOf(rowId)});
            handler.post(this::loadJunkNotifications);
        });
    }
}
