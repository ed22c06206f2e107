package com.alsato.security.permissionmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.permissionmanager.ui.activity.AppPermissionsActivity;
import com.alsato.security.permissionmanager.ui.activity.PermissionManagerMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.deeplink.ReminderManager;
import app.home.AdvancedFragment;
import permissionfragment.SensitivePermissionsFragment;

/**
 * The permission manager, from the advanced grid: the apps granted each sensitive permission, and
 * one app's permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
    }

    @Test
    public void sensitivePermissionsListTheGrantedAppsAndOpenOneAppsPermissions() {
        install("com.example.camera", "Snap", 0, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED, 0});
        install("com.example.maps", "Maps", 0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET},
                new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED, PackageInfo.REQUESTED_PERMISSION_GRANTED});
        // A system app is not counted.
        install("com.android.camera", "System camera", ApplicationInfo.FLAG_SYSTEM, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        idle();
        fragment(main, AdvancedFragment.class).secureToolsView.itemViews.get("permission_manager").performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionManagerMainActivity.class.getName(), intent.getComponent().getClassName());
        PermissionManagerMainActivity screen = Robolectric.buildActivity(PermissionManagerMainActivity.class, intent).setup().get();
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        idle();
        SensitivePermissionsFragment sensitive = fragment(screen, SensitivePermissionsFragment.class);
        awaitUntil(() -> sensitive.content != null && sensitive.content.getChildCount() > 0);
        layOut(sensitive.getView());
        List<String> shown = texts(sensitive.content);
        assertTrue(shown.toString(), shown.contains("Location (1)"));
        assertTrue(shown.toString(), shown.contains("Camera (1)"));

        // Snap under Camera opens its permissions: camera granted, location asked for.
        RecyclerView camera = (RecyclerView) sensitive.content.getChildAt(shown.indexOf("Camera (1)") + 1);
        assertEquals("Snap", ((TextView) ((ViewGroup) camera.getChildAt(0)).getChildAt(1)).getText().toString());
        camera.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppPermissionsActivity.class.getName(), open.getComponent().getClassName());
        AppPermissionsActivity perms = Robolectric.buildActivity(AppPermissionsActivity.class, open).setup().get();
        awaitUntil(() -> perms.adapter.getItemCount() > 0);
        assertEquals("Snap", ((TextView) perms.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(app.getResources().getQuantityString(R.plurals.text_permission_detail_comment, 1, 1),
                ((TextView) perms.findViewById(R.id.tv_comment)).getText().toString());
        List<String> rows = texts(layOut(perms.recyclerView));
        assertTrue(rows.toString(), rows.containsAll(List.of("CAMERA", "ACCESS_FINE_LOCATION")));

        // The filter "granted" keeps the camera only.
        ArrayList<View> found = new ArrayList<>();
        perms.titleBar.findViewsWithText(found, app.getString(R.string.selection), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();
        android.app.Dialog filter = ((DialogFragment) perms.getSupportFragmentManager().findFragmentByTag("FilterDialogFragment")).getDialog();
        ListView choices = filter.findViewById(R.id.lv_list);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        idle();
        rows = texts(layOut(perms.recyclerView));
        assertTrue(rows.toString(), rows.contains("CAMERA"));
        assertFalse(rows.toString(), rows.contains("ACCESS_FINE_LOCATION"));
    }

    @Test
    public void reminderNotificationOpensThePermissionManager() {
        assertTrue(ReminderManager.getInstance(app).createReminder(17).remindIfNeeded());
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(230404);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, shadowOf(reminder.contentIntent).getSavedIntent()).setup().get();
        awaitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        assertEquals(PermissionManagerMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private void install(String pkg, String label, int appFlags, String[] permissions, int[] flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.requestedPermissionsFlags = flags;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = appFlags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
        return view;
    }

    /** The texts of the direct text children of a group. */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            texts.add(child instanceof TextView ? ((TextView) child).getText().toString() : child.getClass().getSimpleName());
        }
        return texts;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }
}
