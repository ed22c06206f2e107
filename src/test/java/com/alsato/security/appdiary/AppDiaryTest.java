package com.alsato.security.appdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsato.security.antivirus.R;
import com.alsato.security.appdiary.receiver.AppDiaryNotificationReceiver;
import com.alsato.security.appdiary.ui.activity.AppDiaryActivity;
import com.alsato.security.appdiary.ui.activity.AppDiaryReportActivity;
import com.alsato.security.appdiary.ui.activity.AppDiarySettingsActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;

import app.home.AdvancedFragment;
import diary.AppDiaryController;
import fragments.TodayAppUsageFragment;
import fragments.YearlyAppUsageFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

/**
 * The app diary, from the Advanced tab: today's and this year's use of each app, the settings of
 * the daily report, the report notification at the chosen time and the report itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppDiaryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the main looper while the screen's background loads finish. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private void usage(int interval, String packageName, long from, long to, long minutes) {
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(interval,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName).setFirstTimeStamp(from)
                        .setLastTimeStamp(to).setLastTimeUsed(to).setTotalTimeInForeground(minutes * 60000L).build());
    }

    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The texts of a list row, joined by " / ". */
    private static String row(RecyclerView list, int position, int... textIds) {
        StringBuilder text = new StringBuilder();
        for (int id : textIds) {
            TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
            text.append(text.length() == 0 ? "" : " / ").append(view.getText());
        }
        return text.toString();
    }

    /** The app diary's alarm of the daily report, or null. */
    private ShadowAlarmManager.ScheduledAlarm reportAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (AppDiaryNotificationReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void showsTodayAndThisYearAndSendsTheDailyReport() throws Exception {
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        ShadowEnvironment.addExternalDir("sdcard");
        installApp("com.example.chat", "Chat");
        installApp("com.example.maps", "Maps");
        installApp("com.example.game", "Game");
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        long now = System.currentTimeMillis();
        usage(UsageStatsManager.INTERVAL_DAILY, "com.example.chat", now - 20 * 3600000L, now - 3600000L, 120);
        usage(UsageStatsManager.INTERVAL_DAILY, "com.example.maps", now - 20 * 3600000L, now - 3600000L, 30);
        usage(UsageStatsManager.INTERVAL_YEARLY, "com.example.chat", now - 200 * 86400000L, now - 3600000L, 100 * 60);
        usage(UsageStatsManager.INTERVAL_YEARLY, "com.example.game", now - 200 * 86400000L, now - 86400000L, 150 * 60);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        settle();
        fragment(main, AdvancedFragment.class).optimizationToolsView.itemViews.get("app_diary").performClick();
        settle();
        Intent toDiary = shadowOf(main).getNextStartedActivity();
        assertEquals(AppDiaryActivity.class.getName(), toDiary.getComponent().getClassName());
        AppDiaryActivity diary = Robolectric.buildActivity(AppDiaryActivity.class, toDiary).setup().get();
        settle();

        RecyclerView today = fragment(diary, TodayAppUsageFragment.class).recyclerView;
        assertEquals(3, today.getAdapter().getItemCount());
        assertEquals(context.getString(R.string.title_time_spent_today, 150), row(today, 0, R.id.tv_summary));
        assertEquals("1 / Chat / " + context.getString(R.string.number_mins, 120), row(today, 1, R.id.tv_number, R.id.tv_app_name, R.id.tv_total_used_time));
        assertEquals("2 / Maps / " + context.getString(R.string.number_mins, 30), row(today, 2, R.id.tv_number, R.id.tv_app_name, R.id.tv_total_used_time));
        ((ViewPager) diary.findViewById(R.id.vp_content)).setCurrentItem(1, false);
        settle();
        RecyclerView year = fragment(diary, YearlyAppUsageFragment.class).recyclerView;
        assertEquals(context.getString(R.string.title_time_spent_this_year, 250), row(year, 0, R.id.tv_summary));
        assertEquals("Game / " + context.getString(R.string.number_hrs, 150), row(year, 1, R.id.tv_app_name, R.id.tv_total_used_time));
        assertEquals("Chat / " + context.getString(R.string.number_hrs, 100), row(year, 2, R.id.tv_app_name, R.id.tv_total_used_time));

        // Settings: the daily report is on; turned off its alarm goes, turned on it is set again.
        diary.titleBar.buttonsView.getChildAt(0).performClick();
        Intent toSettings = shadowOf(diary).getNextStartedActivity();
        assertEquals(AppDiarySettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        AppDiarySettingsActivity settings = Robolectric.buildActivity(AppDiarySettingsActivity.class, toSettings).setup().get();
        assertTrue(settings.reportSwitch.isChecked());
        settings.reportSwitch.performClick();
        assertEquals(null, reportAlarm());
        assertFalse(settings.reportTimeView.isEnabled());
        settings.reportSwitch.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = reportAlarm();
        assertEquals(AppDiaryController.getInstance(context).getNextReportTime(), alarm.getTriggerAtMs());

        // At the report time the notification comes; tapping it opens the diary.
        alarm.operation.send();
        settle();
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(190307);
        assertEquals("app_diary", notification.getChannelId());
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, tapped).setup().get();
        settle();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        assertEquals(AppDiaryActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // The report of the last day: the two most used apps.
        AppDiaryReportActivity.startReportActivity(diary, AppDiaryController.getInstance(context).getDailyReport());
        AppDiaryReportActivity report = Robolectric.buildActivity(AppDiaryReportActivity.class, shadowOf(diary).getNextStartedActivity()).setup().get();
        settle();
        android.view.View dialog = fragment(report, AppDiaryReportActivity.AppDiaryReportDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals("Chat", ((TextView) dialog.findViewById(R.id.tv_app_name1)).getText().toString());
        assertEquals("Maps", ((TextView) dialog.findViewById(R.id.tv_app_name2)).getText().toString());
        assertEquals(context.getString(R.string.dialog_msg_app_diary_report, 2, 150), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
    }
}
