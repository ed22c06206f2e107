package com.alsato.security.devicestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity;
import com.alsato.security.devicestatus.ui.view.InfoCard;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.screencheck.ui.activity.ScreenCheckActivity;

import app.home.AdvancedFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/** Device status from the Advanced tab, and the screen check it opens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatusTest {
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

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void advancedGridOpensDeviceStatusAndItsScreenCheck() {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_TEMPERATURE, 298)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly"));
        // 64 GB of storage with 20 GB free (4 KB blocks)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16777216, 5242880, 5242880);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 5242880, 5242880);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(1, false);
        idle(1500);
        AdvancedFragment advanced = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvancedFragment) {
                advanced = (AdvancedFragment) f;
            }
        }
        assertNotNull(advanced);
        advanced.optimizationToolsView.itemViews.get("device_status").performClick();
        idle(100);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceStatusActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DeviceStatusActivity> controller = Robolectric.buildActivity(DeviceStatusActivity.class, open).setup();
        DeviceStatusActivity status = controller.get();
        idle(2500);
        List<String> battery = new ArrayList<>();
        texts(status.batteryCard, battery);
        assertEquals(List.of("Battery", "", "Health status", "Good", "Current capacity", "640 mAh", "Total capacity", "1000 mAh",
                "Voltage", "4.0 V", "Temperature", "84.2 ℉", "Battery status", "Charging", "Charging status", "Charging",
                "Battery technology", "Li-poly"), battery);
        assertTrue(status.storageInfoText.getText().toString().contains("44.0 GB, 64.0 GB"));

        // the screen card's "check" opens the screen check; its palette paints the screen
        ((InfoCard) status.findViewById(R.id.ic_screen)).actionButton.performClick();
        ScreenCheckActivity check = follow(status, ScreenCheckActivity.class);
        ArrayList<View> found = new ArrayList<>();
        check.findViewById(R.id.title_bar).findViewsWithText(found, check.getString(R.string.title_bad_point_detection),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle(1000);
        assertTrue(check.paletteShown);
        check.paletteView.getChildAt(1).performClick();
        idle(1000);
        assertEquals(check.getColor(R.color.green), ((ColorDrawable) check.backgroundView.getBackground()).getColor());
        assertFalse(check.paletteShown);
        // stops the screen's refresh timer
        controller.destroy();
    }
}
