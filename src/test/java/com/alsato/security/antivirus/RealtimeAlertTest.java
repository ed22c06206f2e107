package com.alsato.security.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.alsato.security.antivirus.ui.activity.RealtimeVirusDetectedActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.security.scan.IgnoreListManager;
import appmonitor.PackageChangeMonitor;
import lib.app.core.antivirus.business.AntivirusMainHelper;
import lib.app.core.common.packagemonitor.PackageChangeDispatcher;
import scanengine.ScanEngine;
import scanengine.VirusPatternStore;

/** Job 3: a newly installed app is scanned in real time and a threat opens the alert screen. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeAlertTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The process-wide singletons keep the application of the test that made them; each test starts
     * without them, and with one listener of each kind that the last MainApplication registered.
     */
    @Before
    public void forgetSingletons() throws Exception {
        List<PackageChangeMonitor.Listener> listeners = PackageChangeDispatcher.getInstance().listeners;
        Set<Class<?>> kinds = new HashSet<>();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (!kinds.add(listeners.get(i).getClass())) {
                listeners.remove(i);
            }
        }
        for (Class<?> type : new Class<?>[]{ScanEngine.class, VirusPatternStore.class, IgnoreListManager.class, AntivirusMainHelper.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    private Intent installAndWaitForAlert(String packageName, String label, int tries) throws InterruptedException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        Intent started = null;
        for (int i = 0; i < tries && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        return started;
    }

    @Test
    public void installedThreatOpensTheAlertAndCanBeIgnored() throws Exception {
        Intent alert = installAndWaitForAlert("com.eicar.newapp", "New Eicar", 100);
        assertNotNull("no alert for the new app", alert);
        assertEquals(RealtimeVirusDetectedActivity.class.getName(), alert.getComponent().getClassName());

        RealtimeVirusDetectedActivity screen = Robolectric.buildActivity(RealtimeVirusDetectedActivity.class, alert).setup().get();
        assertEquals("EICAR-Test-App", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("New Eicar", ((TextView) screen.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("com.eicar.newapp", ((TextView) screen.findViewById(R.id.tv_package_name)).getText().toString());

        screen.findViewById(R.id.tv_action).performClick();
        assertTrue(screen.isFinishing());
        for (int i = 0; i < 100 && !IgnoreListManager.getInstance(app).isIgnored("com.eicar.newapp"); i++) {
            Thread.sleep(20);
        }
        assertTrue(IgnoreListManager.getInstance(app).isIgnored("com.eicar.newapp"));

        // a clean app raises no alert, and neither does any app while real-time protection is off
        assertEquals(null, installAndWaitForAlert("com.example.clean", "Clean", 20));
        app.getSharedPreferences("antivirus", Context.MODE_PRIVATE).edit().putBoolean("is_realtime_monitor_enabled", false).commit();
        assertEquals(null, installAndWaitForAlert("com.eicar.other", "Other Eicar", 20));
    }
}
