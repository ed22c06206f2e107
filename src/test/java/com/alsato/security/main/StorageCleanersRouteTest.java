package com.alsato.security.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderMainActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelMainActivity;

import app.home.AdvancedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The storage cleaners open from their items in the home screen's "Advanced" tab. */
@RunWith(RobolectricTestRunner.class)
public class StorageCleanersRouteTest {

    @Test
    public void cleanItemsOfTheAdvancedTabOpenTheirScreens() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        main.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        AdvancedFragment advanced = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AdvancedFragment) {
                advanced = (AdvancedFragment) fragment;
            }
        }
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
}
