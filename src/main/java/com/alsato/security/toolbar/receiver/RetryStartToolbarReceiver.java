/*
 * Restarts ToolbarService through ServiceStarter whenever this broadcast arrives, unless the
 * toolbar preference is stored as false.
 */
package com.alsato.security.toolbar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.constraintlayout.core.state.SharedCallback;

import com.alsato.security.toolbar.service.ToolbarService;

import service.ServiceStarter;

import toolbar.manager.ToolbarManager;

/**
 * Starts the toolbar service again if the notification toolbar is enabled.
 */
public class RetryStartToolbarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both the preferences and the service intent use the context held by ToolbarManager, not
        // the receiver's own context.
        Context appContext = ToolbarManager.getInstance(context).context;
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("toolbar", 0);
        // A missing preference file or key counts as enabled, the same default
        // ToolbarSettingActivity shows.
        if (sharedPreferences == null ? true : sharedPreferences.getBoolean("notification_toolbar_enabled", true)) {
            Intent serviceIntent = new Intent(appContext, ToolbarService.class);
            ServiceStarter.getInstance(appContext).startService(serviceIntent, true, new SharedCallback(14));
        }
    }
}
