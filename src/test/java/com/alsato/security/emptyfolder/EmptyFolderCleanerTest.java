package com.alsato.security.emptyfolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import com.alsato.security.antivirus.R;
import com.alsato.security.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderMainActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderSettingsActivity;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Empty folders: the scan finds the empty folders on storage and the clean screen deletes them. */
@RunWith(RobolectricTestRunner.class)
public class EmptyFolderCleanerTest {

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void emptyFoldersAreFoundAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        File empty = new File(root, "Download/old");
        File nested = new File(root, "Movies/a/b");
        File kept = new File(root, "Documents/notes.txt");
        assertTrue(empty.mkdirs() && nested.mkdirs() && kept.getParentFile().mkdirs() && kept.createNewFile());

        EmptyFolderMainActivity main = Robolectric.buildActivity(EmptyFolderMainActivity.class,
                new Intent(app, EmptyFolderMainActivity.class)).setup().get();
        idleUntil(() -> main.adapter.emptyFolders != null);
        assertEquals("2", main.countView.getText().toString());
        assertEquals(main.getString(R.string.text_msg_empty_folders_found, 2), main.foundCountView.getText().toString());

        main.cleanButton.performClick();
        CleanEmptyFolderActivity clean = Robolectric.buildActivity(CleanEmptyFolderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> !empty.exists() && !nested.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(clean.getString(R.string.text_msg_empty_folders_cleaned, 2), clean.titleView.getText().toString());
        assertTrue(kept.exists());
    }

    @Test
    public void androidDataScanStaysOffWithoutTheFolderGrant() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        EmptyFolderSettingsActivity settings = Robolectric.buildActivity(EmptyFolderSettingsActivity.class,
                new Intent(app, EmptyFolderSettingsActivity.class)).setup().get();
        SharedPreferences preferences = app.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);

        settings.scanItem.toggleButton.performClick();
        assertTrue(preferences.getBoolean("need_to_scan_android_folder_v2", false));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment grant = (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("RequireDocumentApiForAndroidDataDialogFragment");
        grant.getDialog().findViewById(R.id.btn_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences.getBoolean("need_to_scan_android_folder_v2", true));
        assertFalse(settings.scanItem.toggleButton.isOn());
    }
}
