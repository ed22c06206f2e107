package com.alsato.security.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsato.security.widget.provider.StorageUsageWidgetProvider;

import analytics.Analytics;

/**
 * Told by the launcher that a widget the app asked to pin was added ("type" extra, such as
 * "storage_usage"): records it, reports it and fills the new widget at once.
 */
public class AddWidgetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent == null ? null : intent.getStringExtra("type");
        if (!"storage_usage".equals(type)) {
            return;
        }
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("has_added_storage_usage_widget", true).apply();
        Analytics.getInstance().sendEvent("add_storage_usage_widget_success", null);
        StorageUsageWidgetProvider.updateAllWidgets(context);
    }
}
