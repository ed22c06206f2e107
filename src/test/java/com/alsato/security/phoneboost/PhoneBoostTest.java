package com.alsato.security.phoneboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.autoboost.ui.activity.AutoBoostActivity;
import com.alsato.security.autoboost.ui.activity.SuggestBoostActivity;
import com.alsato.security.phoneboost.model.RunningApp;
import com.alsato.security.phoneboost.ui.activity.CleanMemoryActivity;
import com.alsato.security.phoneboost.ui.activity.PhoneBoostAddWhiteListActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import config.ConfigManager;
import util.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Phone boost from the boost offer: stops the running apps (Robolectric's running processes) and
 * keeps a whitelist; or, by default, the auto boost page stops the apps offered.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBoostTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Installs the apps and makes each run in a process of its own. */
    private void runApps(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            info.applicationInfo.nonLocalizedLabel = packages[i].substring(packages[i].lastIndexOf('.') + 1);
            shadowOf(context.getPackageManager()).installPackage(info);
            processes.add(new ActivityManager.RunningAppProcessInfo(packages[i], 3000 + i, new String[]{packages[i]}));
        }
        shadowOf(activityManager).setProcesses(processes);
    }

    /** The boost offer's button, with remote config set to boost inside the app. */
    private CleanMemoryActivity boost() throws InterruptedException {
        ConfigManager.getInstance().setRemoteValues(Map.of("app_ShouldInternalBoostWhenClickAutoBoost", "true"), "1");
        SuggestBoostActivity suggest = Robolectric.buildActivity(SuggestBoostActivity.class,
                new Intent(context, SuggestBoostActivity.class).putExtra("remind_boost://memory", 80L << 20)).setup().get();
        suggest.boostButton.performClick();
        CleanMemoryActivity boost = follow(suggest, CleanMemoryActivity.class);
        waitFor(() -> boost.okImage.getVisibility() == View.VISIBLE);
        return boost;
    }

    @Test
    public void boostStopsTheRunningAppsExceptTheWhitelistedOnes() throws Exception {
        runApps("com.example.maps", "com.example.chat", "com.example.game");

        CleanMemoryActivity first = boost();
        assertEquals("3 apps stopped", first.statusText.getText().toString());
        assertEquals("com.example.maps", shadowOf(activityManager).getBackgroundPackage());

        // the whitelist button lists the running apps; tapping "maps" keeps it running from now on
        ArrayList<View> found = new ArrayList<>();
        first.findViewById(R.id.title_bar).findViewsWithText(found, first.getString(R.string.title_white_list),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        PhoneBoostAddWhiteListActivity whiteList = follow(first, PhoneBoostAddWhiteListActivity.class);
        waitFor(() -> whiteList.apps.size() == 3);
        assertEquals(3, whiteList.apps.size());
        whiteList.appList.measure(0, 0);
        whiteList.appList.layout(0, 0, 480, 800);
        TextView maps = (TextView) whiteList.appList.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("maps", maps.getText().toString());
        maps.performClick();
        assertEquals(2, whiteList.apps.size());
        assertEquals(Set.of("com.example.maps"), PhoneBoostHelper.getInstance(context).config.getWhitelist());

        CleanMemoryActivity second = boost();
        assertEquals("2 apps stopped", second.statusText.getText().toString());
        assertEquals("com.example.game", shadowOf(activityManager).getBackgroundPackage());
    }

    @Test
    public void suggestedBoostStopsTheOfferedApps() throws Exception {
        // no remote value: the offer opens the auto boost page
        ConfigManager.getInstance().setRemoteValues(Map.of(), "");
        runApps("com.example.maps", "com.example.chat", "com.example.game");
        List<RunningApp> offered = new ArrayList<>();
        for (String pkg : new String[]{"com.example.game", "com.example.chat"}) {
            RunningApp app = new RunningApp(pkg);
            app.memorySize = 40L << 20;
            offered.add(app);
        }
        DataHolder.getInstance().data.put("remind_boost://apps", offered);
        Intent offer = new Intent(context, SuggestBoostActivity.class)
                .putExtra("remind_boost://memory", 80L << 20).putExtra("remind_boost://is_app_mode", true);

        SuggestBoostActivity suggest = Robolectric.buildActivity(SuggestBoostActivity.class, offer).setup().get();
        assertEquals(context.getString(R.string.desc_apps_slow_down, 2),
                ((TextView) suggest.findViewById(R.id.tv_desc_ask_optimize)).getText().toString());
        suggest.boostButton.performClick();
        AutoBoostActivity auto = follow(suggest, AutoBoostActivity.class);
        waitFor(() -> auto.okImage.getVisibility() == View.VISIBLE);
        assertEquals(context.getResources().getQuantityString(R.plurals.apps_count, 2, 2), auto.resultText.getText().toString());
        assertEquals("com.example.chat", shadowOf(activityManager).getBackgroundPackage());
    }
}
