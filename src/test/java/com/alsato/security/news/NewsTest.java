package com.alsato.security.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.news.ui.activity.NewsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import lib.common.core.push.PushMessagingService;
import store.NewsStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A news push that arrives while the device is locked is held back; unlocking posts its
 * notification, and tapping it opens the article in the news screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static final String ARTICLE = "http://127.0.0.1:8080/news/1.html";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The push service receives a news message with this data. */
    private void push(String json) {
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("action", "news").putExtra("data", json);
        Robolectric.buildService(PushMessagingService.class, push).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newsWithoutTitleIsNeitherShownNorHeldBack() {
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        push("{\"content_url\":\"" + ARTICLE + "\",\"tracking_id\":\"t-2\"}");
        assertNull(NewsStorage.getPendingNews(app));
    }

    @Test
    public void newsPushedWhileLockedIsNotifiedOnUnlockAndOpensTheArticle() throws InterruptedException {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);

        push("{\"news_title\":\"Local story\",\"news_summary\":\"Summary\","
                + "\"content_url\":\"" + ARTICLE + "\",\"tracking_id\":\"t-1\"}");
        assertNull(shadowOf(notifications).getNotification(230531));
        assertNotNull(NewsStorage.getPendingNews(app));

        // The user unlocks the device.
        shadowOf(keyguard).setKeyguardLocked(false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        waitFor(() -> shadowOf(notifications).getNotification(230531) != null);
        Notification notification = shadowOf(notifications).getNotification(230531);
        assertEquals("Local story", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Summary", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Tapping it goes through the landing and home screens to the article.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LandingActivity.class.getName(), tap.getComponent().getClassName());
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, tap).setup().get();
        Intent toMain = shadowOf(landing).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toNews = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), toNews.getComponent().getClassName());
        assertTrue(toNews.getBooleanExtra("news://is_delayed", false));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, toNews).setup().get();
        assertEquals(ARTICLE, shadowOf(news.webView).getLastLoadedUrl());
        assertEquals("Local story", news.titleBar.titleView.getText().toString());

        // Nothing is left to post at the next unlock.
        notifications.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        assertNull(shadowOf(notifications).getNotification(230531));
    }
}
