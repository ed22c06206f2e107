package com.alsato.security.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.widget.activity.WidgetFunctionActivity;
import com.alsato.security.widget.activity.WidgetManualGuideActivity;
import com.alsato.security.widget.provider.StorageUsageWidgetProvider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The storage usage widget, from the home screen's "Widget" menu: without pinning support the
 * manual guide opens; with it the widget is pinned, shows the storage in use, follows the storage
 * on every time tick and opens junk clean when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private WidgetFunctionActivity openFromHome() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.title_widget), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WidgetFunctionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WidgetFunctionActivity.class, intent).setup().get();
    }

    @Test
    public void addWidgetPinsStorageUsageWidgetOrShowsTheGuide() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setRequestPinAppWidgetSupported(false);
        WidgetFunctionActivity screen = openFromHome();
        screen.findViewById(R.id.btn_add_clean_widget).performClick();
        assertEquals(WidgetManualGuideActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // 1000 blocks of 4096 bytes, 250 of them free: 75% in use.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        widgets.setRequestPinAppWidgetSupported(true);
        screen.findViewById(R.id.btn_add_clean_widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, StorageUsageWidgetProvider.class));
        assertEquals(1, ids.length);
        assertTrue(app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("has_added_storage_usage_widget", false));
        View widget = widgets.getViewFor(ids[0]);
        assertNotNull(widget);
        assertEquals(75, ((ProgressBar) widget.findViewById(R.id.pb_widget_storage)).getProgress());
        assertEquals(app.getString(R.string.fc_storage_widget_used, Formatter.formatShortFileSize(app, 3072000), Formatter.formatShortFileSize(app, 4096000)),
                ((TextView) widget.findViewById(R.id.tv_widget_storage)).getText().toString());

        // The time tick that MainApplication listens to redraws it with the storage of the moment.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 900, 900);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        widget = widgets.getViewFor(ids[0]);
        assertEquals(10, ((ProgressBar) widget.findViewById(R.id.pb_widget_storage)).getProgress());

        widget.findViewById(R.id.ll_widget_storage).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("junk_clean", tapped.getStringExtra("to_feature"));
    }
}
