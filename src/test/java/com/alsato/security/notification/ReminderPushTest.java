package com.alsato.security.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;

import com.alsato.security.antivirus.R;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.main.ui.activity.ChristmasSaleActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.deeplink.ReminderManager;
import lib.common.core.push.PushMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages reach PushBroadcastHandler through the app's push service: "notify_remind" posts
 * the feature reminder that is due, "christmas_sale" the sale notification; each notification
 * opens its feature through LandingActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private TimeZone zone;

    /** The reminder push is only acted on between 7:00 and 22:00: picks the zone where it is hour now. */
    private static void localHour(int hour) {
        int utc = Instant.now().atZone(ZoneOffset.UTC).getHour();
        int offset = Math.floorMod(hour - utc + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
    }

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        localHour(12);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        // The process-wide reminder manager holds the application of the test that made it.
        ReminderManager.instance = null;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private void push(String action, String data) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_RECEIVE).setClass(app, PushMessagingService.class)
                .putExtra("from", "sender").putExtra("action", action);
        if (data != null) {
            message.putExtra("data", data);
        }
        Robolectric.buildService(PushMessagingService.class, message).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the notification's content intent as the system would, and returns what home starts. */
    private Intent open(Notification notification, String feature) throws InterruptedException {
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LandingActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(feature, tapped.getStringExtra("to_feature"));
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, tapped).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next(landing)).setup().get();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The activity that an activity starts next, once the app-open ad wait it may run is over. */
    private static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    @Test
    public void remindPushPostsTheJunkCleanReminderWhenJunkIsOld() throws InterruptedException {
        long now = junkTwoDaysOld();
        push("notify_remind", null);

        Notification reminder = shadowOf(nm).getNotification(180813);
        assertNotNull(reminder);
        String title = Html.fromHtml(app.getResources().getQuantityString(R.plurals.notification_title_need_clean, 2, 2)).toString();
        assertEquals(title, reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(app.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).getLong("last_remind_time", -1) >= now);
        assertEquals(PrepareScanJunkActivity.class.getName(), open(reminder, "junk_clean").getComponent().getClassName());

        // Within the two hours after it no other reminder is posted.
        nm.cancelAll();
        push("notify_remind", null);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void remindPushAtNightPostsNothing() {
        junkTwoDaysOld();
        localHour(3);
        push("notify_remind", null);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    /** A user of some days whose junk was last cleaned two days ago; returns now. */
    private long junkTwoDaysOld() {
        long now = System.currentTimeMillis();
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putInt("launch_times", 3)
                .putLong("install_time", now - TimeUnit.DAYS.toMillis(10)).commit();
        app.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit()
                .putLong("last_clean_junk_time", now - TimeUnit.DAYS.toMillis(2) - 1000).commit();
        return now;
    }

    @Test
    public void salePushPostsTheSaleNotificationForFreeUsers() throws InterruptedException {
        push("christmas_sale", null);
        Notification sale = shadowOf(nm).getNotification(191203);
        assertNotNull(sale);
        assertEquals(ChristmasSaleActivity.class.getName(), open(sale, "christmas_sale").getComponent().getClassName());

        nm.cancelAll();
        push("unknown_action", null);
        assertNull(shadowOf(nm).getNotification(191203));
    }
}
