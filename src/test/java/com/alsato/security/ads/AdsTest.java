package com.alsato.security.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adtiny.core.AdHelper;
import com.adtiny.core.InterstitialAdActivity;
import com.alsato.security.ads.AppOpenAdManager;
import com.alsato.security.application.MainApplication;
import com.alsato.security.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import com.alsato.security.main.ui.activity.BackToFrontLandingActivity;
import com.alsato.security.main.ui.activity.ExitingActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads2.AdEventListener;
import app.ads2.AdShowChecker;
import config.ConfigManager;
import taskresult.TaskResultAdsCardView;

/**
 * Ads on the stand-in ad SDK: ads load at once, a native ad shows as an "Ad" placeholder and a
 * full-screen ad reports shown and closed; the app's own rules decide whether they show. The ads
 * the SDK was asked to show are heard through the app's ad event listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> shown = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putInt("launch_times", 1).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // A skip asked for by an earlier test's screen (the process outlives the test's app).
        AppOpenAdManager.getInstance().consumeSkipAdOneTime();
        AdShowChecker checker = (AdShowChecker) AdHelper.getInstance().adsSettings;
        AdHelper.getInstance().listenerDispatcher.listeners.add(new AdEventListener(checker.adManager, (MainApplication) context) {
            @Override
            public void onInterstitialAdShowed(String scene) {
                shown.add(scene);
            }

            @Override
            public void onAppOpenAdShowed(String scene) {
                shown.add(scene);
            }
        });
    }

    @After
    public void tearDown() {
        ConfigManager.getInstance().setRemoteValues(new java.util.HashMap<String, Object>(), "");
    }

    @Test
    public void taskResultShowsThePlaceholderNativeAdToAFreeUserOnly() {
        CleanEmptyFolderActivity free = resultPage();
        TaskResultAdsCardView card = adCard(free);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(1, textViews(card, "Ad"));
        assertEquals(List.of("I_TR_EmptyFolder"), shown);

        // A confirmed paid licence (as the purchase flow stores it) takes the ads away.
        context.getSharedPreferences("license", Context.MODE_PRIVATE).edit()
                .putString("LicenseInfo", "{\"type\":4,\"status\":1,\"source\":1}").commit();
        shown.clear();
        CleanEmptyFolderActivity pro = resultPage();
        assertEquals(View.GONE, adCard(pro).getVisibility());
        assertEquals(0, textViews(adCard(pro), "Ad"));
        assertTrue(shown.isEmpty());
    }

    @Test
    public void interstitialIsNotShownAgainWithinTheConfiguredInterval() {
        ConfigManager.getInstance().setRemoteValues(java.util.Map.of("ads_ConfigTiny", "{\"InterstitialInterval\": 60000}"), "1");
        // The device has been up for more than the interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        resultPage();
        resultPage();
        assertEquals(List.of("I_TR_EmptyFolder"), shown);
    }

    @Test
    public void laterColdStartShowsTheAppOpenAdThenHome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, LandingActivity.class);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launcher).setup().get();
        waitFor(landing::isFinishing);
        assertEquals(List.of("O_AppOpen"), shown);
        assertEquals(MainActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backToFrontShowsTheAppOpenAdOverTheHomeScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop();
        main.restart().start().resume();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(BackToFrontLandingActivity.class.getName(), intent.getComponent().getClassName());

        BackToFrontLandingActivity landing = Robolectric.buildActivity(BackToFrontLandingActivity.class, intent).setup().get();
        waitFor(landing::isFinishing);
        assertEquals(List.of("O_AppOpen"), shown);
    }

    @Test
    public void leavingHomeShowsTheExitAdThenCloses() {
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("should_care_time_to_show_exit_reminder", true)
                .putLong("last_show_exit_reminder_time", System.currentTimeMillis()).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ExitingActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ExitingActivity> exiting = Robolectric.buildActivity(ExitingActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("I_AppExit"), shown);
        // The ad's own screen covers the exit page; when it is closed the exit page spins and closes.
        exiting.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(exiting.get().isFinishing());
    }

    /** A finished task (the empty-folder cleaner found nothing) ends on the task result page. */
    private CleanEmptyFolderActivity resultPage() {
        while (shadowOf((android.app.Application) context).getNextStartedActivity() != null) {
            // what earlier pages started
        }
        Intent intent = new Intent(context, CleanEmptyFolderActivity.class).putExtra("no_need_to_clean_empty_folder", true);
        CleanEmptyFolderActivity activity = Robolectric.buildActivity(CleanEmptyFolderActivity.class, intent).setup().get();
        // The page shows once the interstitial before it (when the rules allow one) is closed.
        waitFor(() -> activity.taskResultFragment != null || shadowOf(activity).peekNextStartedActivity() != null);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        if (ad != null) {
            assertEquals(InterstitialAdActivity.class.getName(), ad.getComponent().getClassName());
            Robolectric.buildActivity(InterstitialAdActivity.class, ad).setup().get().findViewById(android.R.id.closeButton).performClick();
        }
        waitFor(() -> activity.taskResultFragment != null && adCard(activity) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static TaskResultAdsCardView adCard(Activity activity) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), TaskResultAdsCardView.class, found);
        return found.isEmpty() ? null : (TaskResultAdsCardView) found.get(0);
    }

    private static int textViews(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown() || !text.contentEquals(((android.widget.TextView) v).getText()));
        return found.size();
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Runs the main thread (and lets the app's worker threads run) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
