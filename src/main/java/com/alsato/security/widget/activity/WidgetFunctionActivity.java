/*
 * Shows the screen that offers the storage usage home screen widget. onCreate sets up the title
 * bar, loads the suggestion image and wires the two buttons. Tapping the add button asks the
 * launcher to pin the widget where the platform supports pinning, and otherwise opens
 * WidgetManualGuideActivity.
 */
package com.alsato.security.widget.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.anim.ActivityClickListener;
import app.anim.ViewClickListener;

import base.BaseMvpActivity;

import com.bumptech.glide.AppGlideRequest;
import com.alsato.security.antivirus.R;
import com.alsato.security.widget.provider.StorageUsageWidgetProvider;
import com.alsato.security.widget.receiver.AddWidgetBroadcastReceiver;
import com.welvelix.common.ui.view.TitleBar;

import imagetarget.ActivityImageTarget;

import imageloader.ImageLoader;

import analytics.Analytics;

import executor.RequestPriority;

public class WidgetFunctionActivity extends BaseMvpActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_function);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_widget);
        configure.setBackClickListener(new ActivityClickListener(this, 24));
        configure.apply();

        AppGlideRequest requestBuilder = ImageLoader.with(this).load(R.drawable.img_suggest_add_clean_widget);
        ActivityImageTarget target = new ActivityImageTarget(this);
        requestBuilder.loadInto(target, null, requestBuilder, RequestPriority.EXECUTOR);

        findViewById(R.id.btn_more).setOnClickListener(new ViewClickListener(this, 15));
        // Only this button is routed to onClick; btn_more has its own listener.
        findViewById(R.id.btn_add_clean_widget).setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        if (v.getId() == R.id.btn_add_clean_widget) {
            Analytics.getInstance().logEvent("click_add_storage_usage_widget",null);
            AppWidgetManager pinWidgetManager = AppWidgetManager.getInstance(this);
            // The SDK check comes first, so isRequestPinAppWidgetSupported, added in API 26, is
            // never called on older devices; launchers without pin support also fall through to
            // the manual guide.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pinWidgetManager.isRequestPinAppWidgetSupported()) {
                // The broadcast targets AddWidgetBroadcastReceiver and carries type
                // "storage_usage", so the receiver can tell which widget was pinned when the
                // launcher sends it.
                Intent intent = new Intent(this, AddWidgetBroadcastReceiver.class);
                intent.putExtra("type", "storage_usage");
                int requestCode = 1002;
                // FLAG_UPDATE_CURRENT makes a repeated request with code 1002 reuse the existing
                // PendingIntent with its extras replaced, and FLAG_IMMUTABLE keeps the intent from
                // being altered by whoever sends it.
                androidx.core.util.Api26Calls.requestPinWidget(appWidgetManager,
                        new ComponentName(this, StorageUsageWidgetProvider.class),
                        PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                Analytics.getInstance().logEvent("inapp_add_battery_usage_widget",null);
            } else {
                // Without pinning support the user is sent to step-by-step instructions instead.
                startActivity(new Intent(this, WidgetManualGuideActivity.class));
            }
        }
    }
}
