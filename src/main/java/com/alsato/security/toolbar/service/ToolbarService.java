/*
 * Keeps an ongoing foreground notification that shows network speed, network name and torch state.
 * onCreate creates the notification channel on Android O and later, registers with EventBus, posts
 * the notification in the foreground and starts listening for screen on and off. Network traffic
 * and flashlight events update fields and call updateNotification. That method rebuilds the
 * collapsed and expanded RemoteViews through ToolbarNotificationManager, fills them with the
 * current values and reposts under the same id while the screen is on. onDestroy undoes the
 * foreground state, the screen receiver and the EventBus registration.
 */
package com.alsato.security.toolbar.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.browser.trusted.ChannelCreationMarker;
import androidx.core.app.NotificationCompat;
import androidx.core.view.AppDiaryChannel;

import app.utils.AppUtils;

import com.alsato.security.antivirus.R;

import logging.CrashReporter;
import common.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.FlashlightStateEvent;

import traffic.NetworkTrafficInfo;

import org.greenrobot.eventbus.ThreadMode;

import app.storage.ToolbarServiceBase;

import toolbar.widget.ToolbarNotificationManager;

public class ToolbarService extends ToolbarServiceBase {
    public static final Logger log = new Logger("ToolbarService");

    public NotificationManager notificationManager;
    public Notification notification;

    /**
     * Empty until the first NetworkTrafficInfo event arrives.
     */
    public String networkName = "";
    /**
     * Stays at -1 until onCreate sets it; buildNotification passes it to setWhen.
     */
    public long startTime = -1;

    /**
     * Static, so the last torch state outlives one service instance and is reused when the service
     * is created again in the same process.
     */
    public static boolean flashlightOn = false;

    /**
     * Written by onNetworkStateUpdate and compared in updateNotification to choose direction and
     * speed.
     */
    public static volatile long rxBytes = 0;
    public static volatile long txBytes = 0;

    /**
     * Set by screenReceiver. While false, updateNotification still rebuilds the views but does not
     * post them.
     */
    public boolean screenOn = true;

    public final ToolbarBinder binder = new ToolbarBinder();

    /**
     * Looked up on first use and cached, because onCreate needs it before any notification is
     * built.
     */
    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void buildNotification(@NonNull RemoteViews collapsedRemoteViews,
                                  @NonNull RemoteViews expandedRemoteViews) {
        // Posts on channel id toolbar; on Android O and later a notification shows only if a
        // channel with that id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "toolbar");
        builder.setCustomContentView(collapsedRemoteViews)
                .setCustomBigContentView(expandedRemoteViews)
                .setSmallIcon(R.drawable.keep_ic_notification)
                .setVisibility(Notification.VISIBILITY_SECRET)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setGroup("toolbar")
                .setOngoing(true)
                .setWhen(startTime);

        // Sound is cleared on every device except one where AppUtils.isSamsungDevice() is true and
        // the SDK is exactly M; there the builder default is left.
        if (!AppUtils.isSamsungDevice() || Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
            builder.setSound(null);
        }
        notification = builder.build();
    }

    public void updateNotification() {
        // Direction is upload when txBytes is at least rxBytes, and the speed shown is the larger
        // value. rx 500 and tx 800 gives upload at 800, rx 900 and tx 300 gives download at 900,
        // and 0 and 0 counts as upload at 0.
        boolean uploading = rxBytes <= txBytes;

        ToolbarNotificationManager collapsedManager = ToolbarNotificationManager.getInstance(this);
        // Fresh collapsed and expanded views are built and stored on the manager, and a new
        // Notification is built from them before they are filled.
        RemoteViews collapsedRemoteViews = collapsedManager.collapsedViews = collapsedManager.buildRemoteViews(R.layout.keep_notification_toolbar_collapsed, flashlightOn);
        ToolbarNotificationManager expandedManager = ToolbarNotificationManager.getInstance(this);
        buildNotification(collapsedRemoteViews, expandedManager.expandedViews = expandedManager.buildRemoteViews(R.layout.keep_notification_toolbar, flashlightOn));

        ToolbarNotificationManager toolbarNotificationManager = ToolbarNotificationManager.getInstance(this);
        boolean torchOn = flashlightOn;
        long speed = uploading ? txBytes : rxBytes;
        String name = networkName;
        // Each view is rebuilt here only when the manager holds none.
        if (toolbarNotificationManager.collapsedViews == null) {
            toolbarNotificationManager.collapsedViews = toolbarNotificationManager.buildRemoteViews(R.layout.keep_notification_toolbar_collapsed, torchOn);
        }
        if (toolbarNotificationManager.expandedViews == null) {
            toolbarNotificationManager.expandedViews = toolbarNotificationManager.buildRemoteViews(R.layout.keep_notification_toolbar, torchOn);
        }
        // Both layouts get the same torch, direction, speed and name, so the collapsed and
        // expanded states agree.
        toolbarNotificationManager.updateViews(toolbarNotificationManager.collapsedViews, torchOn, uploading, speed, name);
        toolbarNotificationManager.updateViews(toolbarNotificationManager.expandedViews, torchOn, uploading, speed, name);

        // The fixed id 180702, shared with startForeground, makes each post replace the toolbar
        // notification instead of adding another.
        if (screenOn) {
            getNotificationManager().notify(180702, notification);
        }
    }

    /**
     * Runs on creation and on every start command. Building happens outside the try, and only the
     * foreground start and the post are guarded.
     */
    public void showNotification() {
        ToolbarNotificationManager collapsedManager = ToolbarNotificationManager.getInstance(this);
        RemoteViews collapsedRemoteViews = collapsedManager.collapsedViews = collapsedManager.buildRemoteViews(R.layout.keep_notification_toolbar_collapsed, flashlightOn);
        ToolbarNotificationManager expandedManager = ToolbarNotificationManager.getInstance(this);
        buildNotification(collapsedRemoteViews, expandedManager.expandedViews = expandedManager.buildRemoteViews(R.layout.keep_notification_toolbar, flashlightOn));
        try {
            // A failure here is logged and sent to CrashReporter instead of ending the service.
            startForeground(180702, notification);
            getNotificationManager().notify(180702, notification);
        } catch (Exception e) {
            log.error(null, e);
            CrashReporter.getInstance().logException(e);
        }
    }

    @Override
    @NonNull
    public ToolbarBinder getToolbarService() {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        log.debug("==> onCreate");

        // Recorded before showNotification, so setWhen gets the creation time rather than -1.
        startTime = System.currentTimeMillis();

        // Channels exist only from Android O; the null check skips creation if the service lookup
        // returns nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getNotificationManager();
            if (notificationManager != null) {
                // Creates and registers the toolbar notification channel
                ChannelCreationMarker.mark();
                NotificationChannel channel = androidx.core.util.ToolbarChannel.create(getString(R.string.channel_name_toolbar));
                AppDiaryChannel.mute(channel);
                androidx.core.graphics.ChannelVibration.disable(channel);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // EventBus throws when an already registered subscriber registers again, so registration
        // is skipped if this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        showNotification();

        IntentFilter screenFilter = new IntentFilter(
                Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // One receiver handles both screen actions; the unregisterReceiver call in onDestroy must
        // stay paired with this registration.
        registerReceiver(screenReceiver, screenFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start posts the notification again, and START_STICKY asks the system to recreate
        // the service after it is killed.
        super.onStartCommand(intent, flags, startId);
        showNotification();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops the foreground state and removes its notification before the listeners are torn
        // down.
        stopForeground(true);

        unregisterReceiver(screenReceiver);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Subscribe
    (threadMode = ThreadMode.MAIN)
    public void onNetworkStateUpdate(NetworkTrafficInfo networkTrafficInfo) {
        // Delivered on the main thread, so updateNotification and the post run there. Both
        // counters and the name are replaced before the redraw.
        rxBytes = networkTrafficInfo.rxBytes;
        txBytes = networkTrafficInfo.txBytes;
        networkName = networkTrafficInfo.networkName;

        updateNotification();
    }

    @Subscribe
    (threadMode = ThreadMode.MAIN)
    public void onFlashlightStateUpdate(FlashlightStateEvent flashlightStateEvent) {
        // FlashlightActivity posts this event after every toggle.
        flashlightOn = flashlightStateEvent.on;

        updateNotification();
    }

    public class ToolbarBinder extends ToolbarServiceBase.ServiceBinder {

        @Override
        public ToolbarService getService() {
            return ToolbarService.this;
        }
    }

    /**
     * Actions other than screen off and screen on leave screenOn unchanged.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                screenOn = false;
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                screenOn = true;
            }
        }
    };
}
