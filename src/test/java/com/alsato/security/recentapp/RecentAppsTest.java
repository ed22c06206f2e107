package com.alsato.security.recentapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.recentapp.ui.activity.RecentAppMainActivity;

import app.home.AdvancedFragment;
import appstats.RecentAppLaunchFragment;
import appstats.ScanStatsFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Recent apps, from the Advanced tab: today's launches and screen time of each app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RecentAppsTest {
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

    /** The app was in front from one time to another. */
    private void use(String packageName, long from, long to) {
        UsageStatsManager usageStats = context.getSystemService(UsageStatsManager.class);
        shadowOf(usageStats).addEvent(packageName, from, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usageStats).addEvent(packageName, to, UsageEvents.Event.ACTIVITY_PAUSED);
    }

    private static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static String row(RecyclerView list, int position, int... textIds) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder text = new StringBuilder();
        for (int id : textIds) {
            text.append(text.length() == 0 ? "" : " / ").append(((TextView) item.findViewById(id)).getText());
        }
        return text.toString();
    }

    @Test
    public void showsTodaysLaunchesAndScreenTime() throws Exception {
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        installApp("com.example.chat", "Chat");
        installApp("com.example.maps", "Maps");
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The home screen: its launcher is not counted, and an app opened again from it is.
        installApp("com.example.launcher", "Launcher");
        ComponentName home = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(home, homeFilter);
        long now = System.currentTimeMillis();
        use("com.example.maps", now - 50 * 60000L, now - 30 * 60000L);
        use(context.getPackageName(), now - 30 * 60000L, now - 29 * 60000L);
        use("com.example.chat", now - 29 * 60000L, now - 19 * 60000L);
        use("com.example.launcher", now - 19 * 60000L, now - 18 * 60000L);
        use("com.example.chat", now - 18 * 60000L, now - 13 * 60000L);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        settle();
        AdvancedFragment advanced = fragment(main, AdvancedFragment.class);
        advanced.optimizationToolsView.itemViews.get("recent_apps").performClick();
        settle();
        Intent toRecent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecentAppMainActivity.class.getName(), toRecent.getComponent().getClassName());
        RecentAppMainActivity recent = Robolectric.buildActivity(RecentAppMainActivity.class, toRecent).setup().get();
        settle();
        assertEquals(View.GONE, recent.findViewById(R.id.v_grant_usage).getVisibility());

        // Launches: Chat came to the front twice, Maps once; this app does not count.
        RecentAppLaunchFragment launches = fragment(recent, RecentAppLaunchFragment.class);
        assertEquals("3", ((TextView) launches.rootView.findViewById(R.id.tv_total_time)).getText().toString());
        assertEquals("3", ((TextView) launches.rootView.findViewById(R.id.tv_fg_time)).getText().toString());
        assertEquals("0", ((TextView) launches.rootView.findViewById(R.id.tv_bg_time)).getText().toString());
        assertEquals(2, launches.appsRecyclerView.getAdapter().getItemCount());
        assertEquals("Chat / " + context.getResources().getQuantityString(R.plurals.launch_count_holder, 2, 2),
                row(launches.appsRecyclerView, 0, R.id.tv_app_name, R.id.tv_launch_time));
        assertEquals("Maps / " + context.getResources().getQuantityString(R.plurals.launch_count_holder, 1, 1),
                row(launches.appsRecyclerView, 1, R.id.tv_app_name, R.id.tv_launch_time));

        // Screen time: 35 minutes, Maps first.
        ((ViewPager2) recent.findViewById(R.id.vp_content)).setCurrentItem(1, false);
        settle();
        ScanStatsFragment screenTime = fragment(recent, ScanStatsFragment.class);
        assertEquals("35m 00s", screenTime.totalTimeText.getText().toString());
        assertEquals(2, screenTime.usageListView.getAdapter().getItemCount());
        assertEquals("Maps / 20m 00s", row(screenTime.usageListView, 0, R.id.tv_name, R.id.tv_time));
        assertEquals("Chat / 15m 00s", row(screenTime.usageListView, 1, R.id.tv_name, R.id.tv_time));
    }
}
