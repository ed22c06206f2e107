package com.alsato.security.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.alsato.security.antivirus.business.receiver.AntivirusPatternUpdateNotificationPublisher;
import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import lib.app.core.antivirus.business.AntivirusMainHelper;

import scanengine.ScanEngine;
import scanengine.VirusPatternStore;

/** Job 4: the daily alarm reminds of the pattern update, whose screen downloads new patterns from the pattern server. */
@RunWith(RobolectricTestRunner.class)
public class PatternUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /** The process-wide singletons keep the application of the test that made them; each test starts without them. */
    @Before
    public void forgetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{ScanEngine.class, VirusPatternStore.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** A pattern server on this machine, set as the app's "server_url"; it answers 500 to the first failures requests. */
    private void startPatternServer(String patterns, int failures) throws Exception {
        AtomicInteger requests = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/patterns", exchange -> {
            byte[] body = patterns.getBytes(StandardCharsets.UTF_8);
            if (requests.incrementAndGet() <= failures) {
                exchange.sendResponseHeaders(500, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        app.getSharedPreferences("virus_scan", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
    }

    @Test
    public void dailyReminderOpensTheUpdateWhichInstallsNewPatterns() throws Exception {
        startPatternServer("version:13300101\npkg|com.badcorp.*|9|Android.Trojan.BadCorp|trojan\n", 0);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();

        // MainApplication sets the alarm through the helper's context (the first application of this process)
        Context alarmContext = AntivirusMainHelper.getInstance(app).context;
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) alarmContext.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent target = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
            if (target != null && target.getComponent() != null
                    && AntivirusPatternUpdateNotificationPublisher.class.getName().equals(target.getComponent().getClassName())) {
                alarm = a;
            }
        }
        assertNotNull("no daily pattern update alarm", alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent()); // the alarm goes off
        shadowOf(Looper.getMainLooper()).idle();

        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(AntivirusPatternUpdateNotificationPublisher.NOTIFICATION_ID);
        assertNotNull("no reminder notification", reminder);
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, tap).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        Intent feature = shadowOf(main).getNextStartedActivity();
        assertEquals(VirusPatternUpdateActivity.class.getName(), feature.getComponent().getClassName());

        VirusPatternUpdateActivity update = Robolectric.buildActivity(VirusPatternUpdateActivity.class, feature).setup().get();
        waitForStatus(update, R.string.text_update_complete);
        assertEquals("Pattern version: 13300101", ((TextView) update.findViewById(R.id.tv_details)).getText().toString());
        assertEquals("Android.Trojan.BadCorp", VirusPatternStore.getInstance(app).findByPackage("com.badcorp.game").name);
    }

    private static void waitForStatus(VirusPatternUpdateActivity update, int text) throws InterruptedException {
        TextView status = update.findViewById(R.id.tv_status);
        for (int i = 0; i < 100 && !update.getString(text).equals(status.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertEquals(update.getString(text), status.getText().toString());
    }

    @Test
    public void failedUpdateOffersRetryAndAnOlderSetIsNotInstalled() throws Exception {
        startPatternServer("version:13240101\npkg|com.badcorp.*|9|Android.Trojan.BadCorp|trojan\n", 1);
        VirusPatternUpdateActivity update = Robolectric.buildActivity(VirusPatternUpdateActivity.class).setup().get();
        waitForStatus(update, R.string.text_pattern_update_failed_title);

        Button retry = update.findViewById(R.id.btn_action);
        assertEquals(update.getString(R.string.retry), retry.getText().toString());
        retry.performClick();
        // the server's set is not newer than the shipped one
        waitForStatus(update, R.string.text_no_need_update_pattern);
        assertEquals("Pattern version: " + VirusPatternStore.BUILT_IN_VERSION, ((TextView) update.findViewById(R.id.tv_details)).getText().toString());
        assertNull(VirusPatternStore.getInstance(app).findByPackage("com.badcorp.game"));
    }
}
