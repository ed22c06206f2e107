package com.alsato.security.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusSettingsActivity;
import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.main.ui.activity.SettingsActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.security.scan.IgnoreListManager;
import listitem.ThinkItem;

/** Job 5: the antivirus settings (real-time protection, pattern check) and the ignore list. */
@RunWith(RobolectricTestRunner.class)
public class AntivirusSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The process-wide singleton keeps the application of the test that made it; each test starts without it. */
    @Before
    public void forgetSingletons() throws Exception {
        for (Field field : IgnoreListManager.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == IgnoreListManager.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** The settings row showing title. */
    private static View item(View view, String title) {
        if (view instanceof ThinkItem && title.equals(((ThinkItem) view).titleTextView.getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = item(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void settingsTurnOffRealtimeProtectionAndTheIgnoreListRemovesAnApp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.trusted";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Trusted Tool";
        shadowOf(context.getPackageManager()).installPackage(info);
        IgnoreListManager.getInstance(context).addIgnoredApp("com.example.trusted");
        Thread.sleep(5); // the list shows the latest first
        IgnoreListManager.getInstance(context).addIgnoredApp("com.example.gone");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        item(settings.getWindow().getDecorView(), settings.getString(R.string.title_antivirus_settings)).performClick();
        AntivirusSettingsActivity antivirusSettings = follow(settings, AntivirusSettingsActivity.class);
        View root = antivirusSettings.getWindow().getDecorView();

        item(root, antivirusSettings.getString(R.string.text_realtime_protection)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(context.getSharedPreferences("antivirus", Context.MODE_PRIVATE).getBoolean("is_realtime_monitor_enabled", true));

        item(root, antivirusSettings.getString(R.string.text_check_virus_pattern)).performClick();
        assertEquals(VirusPatternUpdateActivity.class.getName(), shadowOf(antivirusSettings).getNextStartedActivity().getComponent().getClassName());

        item(root, antivirusSettings.getString(R.string.title_ignore_list)).performClick();
        AntivirusIgnoreListMainActivity ignoreList = follow(antivirusSettings, AntivirusIgnoreListMainActivity.class);
        TextView count = ignoreList.findViewById(R.id.tv_count);
        for (int i = 0; i < 100 && !"2".equals(count.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("2", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ignoreList.findViewById(R.id.rv_apps);
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("com.example.gone", ((TextView) row.findViewById(R.id.tv_label)).getText().toString());

        row.findViewById(R.id.btn_add).performClick();
        for (int i = 0; i < 100 && !"1".equals(count.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("1", count.getText().toString());
        assertFalse(IgnoreListManager.getInstance(context).isIgnored("com.example.gone"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Trusted Tool", ((TextView) list.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
    }
}
