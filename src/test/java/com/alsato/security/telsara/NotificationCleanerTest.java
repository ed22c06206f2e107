package com.alsato.security.telsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.service.AppNotificationListenerService;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.telsara.service.SyncNCConfigJobIntentService;
import com.alsato.security.telsara.ui.activity.NotificationPermissionEnableGuideActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaGuideActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;

import app.home.HomeFragment;
import app.notification2.NotificationDatabase;
import app.notification2.TelsaRaDatabase;
import config.ConfigManager;
import lib.app.core.notificationclean.NotificationCleanManager;
import notificationcore.NotificationScheduler;
import settingadapter.CleanItemAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * The notification cleaner, from the home grid: the guide until notification access is granted,
 * notifications of the chosen apps caught into the list, the per-app settings (with the white
 * list that the sync job brings from the remote config), and "clean all".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NotificationCleanerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the main looper until the work of the background threads shows (at most 5 s). */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }

    private void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = new android.content.pm.ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, resolve);
    }

    private StatusBarNotification notification(String packageName, int id, String title) {
        Notification n = new Notification.Builder(context, "c").setContentTitle(title).setContentText("text " + id)
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        return new StatusBarNotification(packageName, packageName, id, null, 10000, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private int keptNotifications() {
        try (Cursor cursor = new NotificationDatabase(context).queryRecentNotifications()) {
            return cursor.getCount();
        }
    }

    /**
     * Forgets what earlier tests in this JVM left in static singletons (their application's
     * context, preferences and job scheduler, the listener's callbacks to their screens); this
     * test has a new application.
     */
    private static void forgetEarlierApplications() throws Exception {
        AppNotificationListenerService.callbacks.clear();
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        for (Class<?> singleton : new Class<?>[] {NotificationScheduler.class, TelsaRaDatabase.class, NotificationCleanManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void catchesNotificationsOfChosenAppsAndCleansThemAll() throws Exception {
        forgetEarlierApplications();
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        installApp("com.example.chat", "Chat");
        installApp("com.example.bank", "Bank");
        installApp("com.example.news", "News");
        ConfigManager config = ConfigManager.getInstance();
        config.setRemoteValues(Collections.singletonMap(config.getKey("app", "NotificationCleanWhiteList"), "[\"com.example.bank\"]"), "test");

        // The home screen schedules the white-list sync; the system runs it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        JobInfo sync = jobs.getPendingJob(180906);
        assertEquals(SyncNCConfigJobIntentService.class.getName(), sync.getService().getClassName());
        SyncNCConfigJobIntentService syncService = Robolectric.buildService(SyncNCConfigJobIntentService.class).create().get();
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(syncService, new Intent(context, SyncNCConfigJobIntentService.class));

        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        home.featuresGridView.itemViews.get("notification_cleaner").performClick();
        idle();
        Intent toCleaner = shadowOf(main).getNextStartedActivity();
        assertEquals(TelsaRaMainActivity.class.getName(), toCleaner.getComponent().getClassName());
        TelsaRaMainActivity cleaner = Robolectric.buildActivity(TelsaRaMainActivity.class, toCleaner).setup().get();

        // Without notification access the guide comes first; "enable" opens the system's
        // notification access settings with the app's overlay guide over them.
        Intent toGuide = shadowOf(cleaner).getNextStartedActivity();
        assertEquals(TelsaRaGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        ActivityController<TelsaRaGuideActivity> guideController = Robolectric.buildActivity(TelsaRaGuideActivity.class, toGuide).setup();
        TelsaRaGuideActivity guide = guideController.get();
        idle();
        guide.findViewById(R.id.btn_enable).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        idle();
        Intent toOverlay = shadowOf(guide).getNextStartedActivity();
        assertEquals(NotificationPermissionEnableGuideActivity.class.getName(), toOverlay.getComponent().getClassName());
        Robolectric.buildActivity(NotificationPermissionEnableGuideActivity.class, toOverlay).setup().pause().stop().destroy();

        // The user grants access and comes back: the cleaner is switched on and stays open.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + AppNotificationListenerService.class.getName());
        guideController.pause().resume();
        assertTrue(guide.isFinishing());
        shadowOf(cleaner).receiveResult(toGuide, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        assertFalse(cleaner.isFinishing());

        // The settings list the apps: the white-listed bank keeps its notifications; the user
        // turns News off.
        cleaner.<com.welvelix.common.ui.view.TitleBar>findViewById(R.id.title_bar).buttonsView.getChildAt(0).performClick();
        Intent toSettings = shadowOf(cleaner).getNextStartedActivity();
        assertEquals(TelsaRaSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        TelsaRaSettingActivity settings = Robolectric.buildActivity(TelsaRaSettingActivity.class, toSettings).setup().get();
        RecyclerView apps = settings.findViewById(R.id.rv_notification_apps);
        waitFor(() -> apps.getAdapter().getItemCount() > 0);
        assertEquals(3, apps.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            CleanItemAdapter.ItemViewHolder row = (CleanItemAdapter.ItemViewHolder) apps.findViewHolderForAdapterPosition(i);
            String name = row.nameView.getText().toString();
            assertEquals(name, !name.equals("Bank"), row.switchView.isChecked());
            if (name.equals("News")) {
                row.itemView.performClick();
            }
        }

        AppNotificationListenerService service = Robolectric.buildService(AppNotificationListenerService.class).create().get();
        service.onNotificationPosted(notification("com.example.chat", 1, "Hello"));
        service.onNotificationPosted(notification("com.example.bank", 2, "Payment"));
        service.onNotificationPosted(notification("com.example.news", 3, "Headline"));
        service.onNotificationPosted(notification("com.example.chat", 4, "Again"));
        RecyclerView list = cleaner.findViewById(R.id.rv_junk_notifications);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, keptNotifications());

        cleaner.findViewById(R.id.btn_clean_all).performClick();
        TextView success = cleaner.findViewById(R.id.tv_success);
        waitFor(() -> success.getText().length() > 0);
        assertEquals(context.getString(R.string.desc_clean_junk_notification_success, 2), success.getText().toString());
        assertEquals(0, keptNotifications());
    }

    @Test
    public void theMasterSwitchStopsAndRestartsTheCatching() throws Exception {
        forgetEarlierApplications();
        installApp("com.example.chat", "Chat");
        NotificationScheduler.getInstance(context).setEnabled(true);
        TelsaRaSettingActivity settings = Robolectric.buildActivity(TelsaRaSettingActivity.class).setup().get();
        AppNotificationListenerService service = Robolectric.buildService(AppNotificationListenerService.class).create().get();
        TextView state = settings.findViewById(R.id.tv_switch);
        assertEquals(context.getString(R.string.enabled), state.getText().toString());

        settings.findViewById(R.id.sw_enable).performClick();
        assertEquals(context.getString(R.string.disabled), state.getText().toString());
        service.onNotificationPosted(notification("com.example.chat", 1, "Hello"));
        assertEquals(0, keptNotifications());

        settings.findViewById(R.id.sw_enable).performClick();
        assertEquals(context.getString(R.string.enabled), state.getText().toString());
        service.onNotificationPosted(notification("com.example.chat", 2, "Again"));
        assertEquals(1, keptNotifications());
    }
}
