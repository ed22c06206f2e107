package com.alsato.security.widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.RemoteViews;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;

/**
 * The storage usage home-screen widget: used and total internal storage with a bar. A tap opens
 * junk clean (LandingActivity with to_feature "junk_clean"). It is refreshed by the system and once
 * a minute while the app runs (TimeTickReceiver).
 */
public class StorageUsageWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = buildViews(context);
        for (int id : appWidgetIds) {
            appWidgetManager.updateAppWidget(id, views);
        }
    }

    /** Refreshes every storage usage widget on the home screen. */
    public static void updateAllWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, StorageUsageWidgetProvider.class));
        if (ids == null || ids.length == 0) {
            return;
        }
        RemoteViews views = buildViews(context);
        for (int id : ids) {
            manager.updateAppWidget(id, views);
        }
    }

    public static RemoteViews buildViews(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getTotalBytes();
        long used = total - stat.getAvailableBytes();
        int percent = total <= 0 ? 0 : (int) (used * 100 / total);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_storage_usage);
        views.setProgressBar(R.id.pb_widget_storage, 100, percent, false);
        views.setTextViewText(R.id.tv_widget_storage, context.getString(R.string.fc_storage_widget_used,
                Formatter.formatShortFileSize(context, used), Formatter.formatShortFileSize(context, total)));
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "Widget");
        intent.putExtra("to_feature", "junk_clean");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        views.setOnClickPendingIntent(R.id.ll_widget_storage, PendingIntent.getActivity(context, 1001, intent, flags));
        return views;
    }
}
