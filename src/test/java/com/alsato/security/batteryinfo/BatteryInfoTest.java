package com.alsato.security.batteryinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.batteryinfo.ui.activity.BatteryInfoMainActivity;
import com.alsato.security.batterysaver.ui.activity.BatterySaverMainActivity;
import com.alsato.security.batterysaver.ui.activity.HibernateAppActivity;
import com.alsato.security.main.ui.activity.MainActivity;

import app.battery.monitor.BatteryChargeRecorder;
import app.battery.monitor.BatteryStatsMonitor;
import app.home.HomeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Battery info from the home grid and the battery saver it opens, on a sticky battery broadcast made here. */
@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The battery monitor is process-wide: forget the one an earlier test made on its application. */
    private static void forgetBatteryMonitor() throws Exception {
        java.lang.reflect.Field instance = BatteryStatsMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeGridOpensBatteryInfoWithTheBatteryState() throws Exception {
        forgetBatteryMonitor();
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putInt("temperature_unit", 1).commit();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 152).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4105).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3040000);
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -512000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        HomeFragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        home.featuresGridView.itemViews.get("battery_info").performClick();
        idle(100);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BatteryInfoMainActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<BatteryInfoMainActivity> controller = Robolectric.buildActivity(BatteryInfoMainActivity.class, open).setup();
        BatteryInfoMainActivity battery = controller.get();
        idle(1500);
        // the battery monitor's sampler runs on its timer thread
        for (int i = 0; i < 100 && text(battery.currentChartView.valueView).isEmpty(); i++) {
            Thread.sleep(30);
            idle(10);
        }
        assertEquals("76%", text(battery.levelTextView));
        assertEquals("Charging", battery.statusTextView.getText().toString());
        assertEquals("31.5 °C", text(battery.temperatureTextView));
        assertEquals(View.VISIBLE, battery.infoContainer.getVisibility());
        assertEquals("Overheat", gridStatus(battery, 0));
        assertEquals("4000 mAh", gridStatus(battery, 1));
        assertEquals("Li-ion", gridStatus(battery, 2));
        assertEquals("4.11 V", gridStatus(battery, 3));
        assertEquals("-512.0 mA", text(battery.currentChartView.valueView));
        // leaving the screen stops the monitor
        controller.pause().stop();
        assertNull(BatteryStatsMonitor.getInstance(context).timer);
    }

    private static String gridStatus(BatteryInfoMainActivity battery, int item) {
        return text(((View) battery.infoGridView.itemViews.get(item)).findViewById(R.id.tv_info_status));
    }

    @Test
    public void batterySaverHibernatesTheCheckedRunningApps() throws Exception {
        forgetBatteryMonitor();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        String[] packages = {"com.example.music", "com.example.video", "com.example.social"};
        for (int i = 0; i < packages.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            info.applicationInfo.nonLocalizedLabel = packages[i].substring(12);
            shadowOf(context.getPackageManager()).installPackage(info);
            processes.add(new ActivityManager.RunningAppProcessInfo(packages[i], 4000 + i, new String[]{packages[i]}));
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(processes);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 23).putExtra(BatteryManager.EXTRA_SCALE, 100));

        ActivityController<BatteryInfoMainActivity> infoController = Robolectric.buildActivity(BatteryInfoMainActivity.class).setup();
        BatteryInfoMainActivity info = infoController.get();
        info.findViewById(R.id.btn_battery_saver).performClick();
        infoController.pause().stop();
        BatterySaverMainActivity saver = follow(info, BatterySaverMainActivity.class);
        for (int i = 0; i < 100 && saver.apps.isEmpty(); i++) {
            Thread.sleep(30);
            idle(50);
        }
        assertEquals("23%", text(saver.levelText));
        assertEquals("3 apps are draining your battery", text(saver.descText));
        // the user keeps "music" running
        saver.appList.measure(0, 0);
        saver.appList.layout(0, 0, 480, 800);
        CheckBox music = (CheckBox) saver.appList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("music", music.getText().toString());
        music.performClick();
        saver.hibernateButton.performClick();

        ActivityController<HibernateAppActivity> hibernate = Robolectric.buildActivity(HibernateAppActivity.class,
                shadowOf(saver).getNextStartedActivity()).setup();
        for (String expected : new String[]{"com.example.social", "com.example.video"}) {
            Intent details = shadowOf(hibernate.get()).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            assertEquals("package:" + expected, details.getData().toString());
            assertEquals(expected, shadowOf(activityManager).getBackgroundPackage());
            // back from the system page
            hibernate.pause().resume();
        }
        assertEquals("2 apps hibernated", text(hibernate.get().statusView));
    }

    @Test
    public void chargeRecordsPastTheLimitDropTheOldest() throws Exception {
        forgetBatteryMonitor();
        BatteryStatsMonitor monitor = BatteryStatsMonitor.getInstance(context);
        BatteryChargeRecorder recorder = new BatteryChargeRecorder(monitor);
        // one record a minute while charging, 60 kept by default
        for (int level = 1; level <= 61; level++) {
            context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
            recorder.run();
        }
        assertEquals(60, monitor.chargeRecords.size());
        assertEquals(2, monitor.chargeRecords.get(0).level);
        assertEquals(61, monitor.chargeRecords.get(59).level);
    }
}
