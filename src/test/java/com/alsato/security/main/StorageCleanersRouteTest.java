package com.alsato.security.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderMainActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.view.AdvancedToolsGridView;
import com.alsato.security.melmerel.ui.activity.MelmeRelMainActivity;

import app.home.AdvancedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The storage cleaners open from their items in the home screen's "Advanced" tab, whose red dot goes once entered. */
@RunWith(RobolectricTestRunner.class)
public class StorageCleanersRouteTest {

    @Test
    public void cleanItemsOfTheAdvancedTabOpenTheirScreens() {
        MainActivity main = openHome();
        AdvancedFragment advanced = advancedTab(main);
        String[] ids = {"similar_photos", "big_files", "whatsapp_cleaner", "empty_folder_cleaner", "duplicate_file_cleaner", "screenshot_clean"};
        Class<?>[] screens = {AlvaVelMainActivity.class, ScanElviFenActivity.class, MelmeRelMainActivity.class,
                EmptyFolderMainActivity.class, DuplicateFilesMainActivity.class, ScreenshotMainActivity.class};
        for (int i = 0; i < ids.length; i++) {
            advanced.cleanToolsView.itemViews.get(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(ids[i], screens[i].getName(), started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void aToolsRedDotGoesOnceTheToolWasEntered() {
        MainActivity main = openHome();
        AdvancedFragment advanced = advancedTab(main);
        assertEquals(View.VISIBLE, redDot(advanced, "duplicate_file_cleaner").getVisibility());
        for (String id : new String[]{"network_traffic", "wifi_security"}) {
            View dot = ((AdvancedToolsGridView.ToolItem) advanced.networkToolsView.itemViews.get(id).getTag()).redDotView;
            assertEquals(id, View.VISIBLE, dot.getVisibility());
        }
        advanced.cleanToolsView.itemViews.get("duplicate_file_cleaner").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(DuplicateFilesMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        assertEquals(View.GONE, redDot(advancedTab(openHome()), "duplicate_file_cleaner").getVisibility());
    }

    private static MainActivity openHome() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        main.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static AdvancedFragment advancedTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AdvancedFragment) {
                return (AdvancedFragment) fragment;
            }
        }
        throw new AssertionError("no Advanced tab");
    }

    private static View redDot(AdvancedFragment advanced, String id) {
        return ((AdvancedToolsGridView.ToolItem) advanced.cleanToolsView.itemViews.get(id).getTag()).redDotView;
    }
}
