package com.alsato.security.networktraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.networktraffic.ui.presenter.NetworkTrafficMainPresenter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.AdvancedFragment;
import trafficdata.TrafficDataStore;
import util.DataFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/** Network traffic: per-app mobile and Wi-Fi use by period, from the phone's network statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NetworkTrafficTest.ShadowStatsManager.class, NetworkTrafficTest.ShadowStats.class})
public class NetworkTrafficTest {
    private static final long MB = 1024L * 1024L;

    /** The phone's network statistics for this test: {network type, uid, bytes, time}. */
    static final List<long[]> usage = new ArrayList<>();

    @Implements(NetworkStatsManager.class)
    public static class ShadowStatsManager {
        @Implementation
        protected NetworkStats querySummary(int networkType, String subscriberId, long start, long end) {
            NetworkStats stats = Shadow.newInstanceOf(NetworkStats.class);
            ShadowStats shadow = Shadow.extract(stats);
            for (long[] row : usage) {
                if (row[0] == networkType && row[3] >= start && row[3] < end) {
                    shadow.buckets.add(bucket((int) row[1], row[2]));
                }
            }
            return stats;
        }

        @Implementation
        protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long start, long end) {
            long bytes = 0;
            for (long[] row : usage) {
                if (row[0] == networkType && row[3] >= start && row[3] < end) {
                    bytes += row[2];
                }
            }
            return bucket(-1, bytes);
        }

        private static NetworkStats.Bucket bucket(int uid, long bytes) {
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            ReflectionHelpers.setField(bucket, "mUid", uid);
            ReflectionHelpers.setField(bucket, "mRxBytes", bytes);
            return bucket;
        }
    }

    @Implements(NetworkStats.class)
    public static class ShadowStats {
        final List<NetworkStats.Bucket> buckets = new ArrayList<>();

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket into) {
            NetworkStats.Bucket next = buckets.remove(0);
            ReflectionHelpers.setField(into, "mUid", next.getUid());
            ReflectionHelpers.setField(into, "mRxBytes", next.getRxBytes());
            return true;
        }

        @Implementation
        protected void close() {
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void publishStatsService() {
        // The statistics service itself is played by ShadowStatsManager; the system only needs it published.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                new INetworkStatsService.Default());
    }

    @After
    public void forgetUsage() {
        usage.clear();
        TrafficDataStore.instance = null;
    }

    private void installApp(String packageName, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, packageName);
    }

    private static void used(int networkType, int uid, long bytes, long time) {
        usage.add(new long[]{networkType, uid, bytes, time});
    }

    /** Opens the Advanced tab of the home screen and taps the tool id. */
    private static Intent tapAdvancedTool(String id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        shadowOf(Looper.getMainLooper()).idle();
        AdvancedFragment advanced = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvancedFragment) {
                advanced = (AdvancedFragment) f;
            }
        }
        assertNotNull("no Advanced tab", advanced);
        advanced.networkToolsView.itemViews.get(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertNotNull("not in the manifest", main.getPackageManager().resolveActivity(started, 0));
        return started;
    }

    /** What the app list shows: "name size" per row, top to bottom. */
    private static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_app_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_used_bytes)).getText());
        }
        return rows;
    }

    /** Lets the scan run (its thread, then the result the presenter holds back) until its result is shown. */
    private static void finishScan(NetworkTrafficMainActivity traffic) throws InterruptedException {
        NetworkTrafficMainPresenter presenter = (NetworkTrafficMainPresenter) traffic.getPresenter();
        for (int i = 0; i < 300 && presenter.isScanning; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the scan did not finish", presenter.isScanning);
    }

    /** Picks a row of the "traffic types" dialog: 0 mobile, 1 Wi-Fi, 2 both. */
    private static void chooseType(NetworkTrafficMainActivity traffic, int row) {
        traffic.findViewById(R.id.ll_sort_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment types = (DialogFragment) traffic.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NetworkTrafficMainActivity.SortTypeDialog).findFirst().get();
        shadowOf((ListView) types.getDialog().findViewById(R.id.lv_list)).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trafficShowsEachAppsWifiAndMobileUseForThePeriod() throws InterruptedException {
        long now = System.currentTimeMillis();
        long twoDaysAgo = now - Duration.ofDays(2).toMillis();
        installApp("com.example.video", "Video", 10101);
        installApp("com.example.chat", "Chat", 10102);
        installApp("com.example.maps", "Maps", 10103);
        used(ConnectivityManager.TYPE_WIFI, 10101, 300 * MB, now - 1000);
        used(ConnectivityManager.TYPE_MOBILE, 10101, 20 * MB, now - 1000);
        used(ConnectivityManager.TYPE_WIFI, 10102, 5 * MB, now - 1000);
        used(ConnectivityManager.TYPE_MOBILE, 10102, 80 * MB, now - 1000);
        used(ConnectivityManager.TYPE_MOBILE, 10103, 40 * MB, twoDaysAgo);
        used(ConnectivityManager.TYPE_WIFI, 1000, 900 * MB, now - 1000);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);

        Intent intent = tapAdvancedTool("network_traffic");
        assertEquals(NetworkTrafficMainActivity.class.getName(), intent.getComponent().getClassName());
        NetworkTrafficMainActivity traffic = Robolectric.buildActivity(NetworkTrafficMainActivity.class, intent).setup().get();
        finishScan(traffic);

        assertEquals(View.VISIBLE, traffic.resultLayout.getVisibility());
        assertEquals("Video " + DataFormatter.formatBytes(320 * MB), rows(traffic.appList).get(0));

        traffic.segmentControl.buttons.get(2).performClick();
        finishScan(traffic);
        assertEquals(DataFormatter.formatSize(100 * MB), traffic.mobileTotalText.getText().toString());
        assertEquals(DataFormatter.formatSize(1205 * MB), traffic.wifiTotalText.getText().toString());
        assertEquals(List.of("Video " + DataFormatter.formatBytes(320 * MB), "Chat " + DataFormatter.formatBytes(85 * MB)),
                rows(traffic.appList));

        chooseType(traffic, 1);
        assertEquals(app.getString(R.string.wifi), traffic.sortByText.getText().toString());
        assertEquals(List.of("Video " + DataFormatter.formatBytes(300 * MB), "Chat " + DataFormatter.formatBytes(5 * MB)),
                rows(traffic.appList));

        traffic.segmentControl.buttons.get(1).performClick();
        finishScan(traffic);
        assertEquals(DataFormatter.formatSize(140 * MB), traffic.mobileTotalText.getText().toString());
        chooseType(traffic, 0);
        assertEquals(app.getString(R.string.mobile), traffic.sortByText.getText().toString());
        assertEquals(List.of("Chat " + DataFormatter.formatBytes(80 * MB), "Maps " + DataFormatter.formatBytes(40 * MB),
                "Video " + DataFormatter.formatBytes(20 * MB)), rows(traffic.appList));
    }

    @Test
    public void theChartsByteAxisKeepsTheFractionOfAUnit() throws InterruptedException {
        installApp("com.example.video", "Video", 10101);
        used(ConnectivityManager.TYPE_WIFI, 10101, 3 * MB, System.currentTimeMillis() - 1000);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        NetworkTrafficMainActivity traffic = Robolectric.buildActivity(NetworkTrafficMainActivity.class).setup().get();
        finishScan(traffic);

        assertEquals("1.5KB", traffic.trafficChart.getAxisLeft().formatLabel(1536));
    }

    @Test
    public void withoutUsageAccessOnlyTheGrantPromptIsShownUntilAccessIsGiven() throws InterruptedException {
        installApp("com.example.video", "Video", 10101);
        used(ConnectivityManager.TYPE_WIFI, 10101, 300 * MB, System.currentTimeMillis() - 1000);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<NetworkTrafficMainActivity> controller = Robolectric.buildActivity(NetworkTrafficMainActivity.class).setup();
        NetworkTrafficMainActivity traffic = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, traffic.grantUsageView.getVisibility());
        assertFalse(((NetworkTrafficMainPresenter) traffic.getPresenter()).isScanning);

        traffic.findViewById(R.id.btn_grant).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(traffic).getNextStartedActivity().getAction());

        // the user gives access in the settings and comes back
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().stop().restart().resume();
        finishScan(traffic);
        assertEquals(View.GONE, traffic.grantUsageView.getVisibility());
        assertEquals(List.of("Video " + DataFormatter.formatBytes(300 * MB)), rows(traffic.appList));
    }
}
