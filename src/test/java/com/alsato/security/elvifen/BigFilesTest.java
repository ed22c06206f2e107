package com.alsato.security.elvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Big files: the scan lists the files of at least 10 MB on storage; filters and delete act on that list. */
@RunWith(RobolectricTestRunner.class)
public class BigFilesTest {

    private static File file(String path, long size, int daysOld) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        file.setLastModified(System.currentTimeMillis() - daysOld * 86400000L);
        return file;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the screen, as the home grid does, with storage access, and waits for the scan result. */
    private static ScanElviFenActivity scanned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ScanElviFenActivity activity = Robolectric.buildActivity(ScanElviFenActivity.class,
                new Intent(app, ScanElviFenActivity.class)).setup().get();
        idleUntil(() -> activity.adapter.files != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** The dialog the screen shows last. */
    private static AlertDialog dialog(ScanElviFenActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return (AlertDialog) ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog();
    }

    private static void confirm(ScanElviFenActivity activity) {
        dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a filter (type, size or age) and picks the item at the position in its dialog. */
    private static void chooseFilter(ScanElviFenActivity activity, int filterViewId, int position) {
        activity.findViewById(filterViewId).performClick();
        ((ListView) dialog(activity).findViewById(R.id.lv_list)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ScanElviFenActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_files);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(ScanElviFenActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void scanListsBigFilesAndDeletesTheSelectedOne() throws Exception {
        File movie = file("Movies/holiday.mp4", 30L << 20, 0);
        File apk = file("Download/setup.apk", 12L << 20, 0);
        File small = file("Download/notes.txt", 1024, 0);

        ScanElviFenActivity activity = scanned();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("holiday.mp4", name(activity, 0));

        long now = SystemClock.uptimeMillis();
        row(activity, 0).findViewById(R.id.cb_select).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        confirm(activity);
        assertTrue(activity.deleteButton.isEnabled());

        activity.deleteButton.performClick();
        confirm(activity);
        idleUntil(() -> !movie.exists() && activity.adapter.getItemCount() == 1);
        assertTrue(apk.exists() && small.exists());
        assertFalse(activity.deleteButton.isEnabled());
        // Filtering again lists only what is left.
        chooseFilter(activity, R.id.ll_type, 0);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("setup.apk", name(activity, 0));
    }

    @Test
    public void typeFilterKeepsOnlyFilesOfTheChosenType() throws Exception {
        file("Movies/holiday.mp4", 30L << 20, 0);
        file("Download/setup.apk", 12L << 20, 0);
        file("Music/live.mp3", 11L << 20, 0);

        ScanElviFenActivity activity = scanned();
        chooseFilter(activity, R.id.ll_type, 1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("setup.apk", name(activity, 0));
        assertEquals(activity.getString(R.string.apk), activity.typeTextView.getText().toString());
    }

    @Test
    public void sizeAndAgeFiltersScanAgain() throws Exception {
        file("Movies/new.mp4", 60L << 20, 0);
        file("Movies/old.mp4", 60L << 20, 60);
        file("Download/old.zip", 12L << 20, 60);

        ScanElviFenActivity activity = scanned();
        assertEquals(3, activity.adapter.getItemCount());
        chooseFilter(activity, R.id.ll_size, 1);
        idleUntil(() -> activity.adapter.getItemCount() == 2);
        assertEquals(activity.getString(R.string.text_larger_than_50MB), activity.sizeTextView.getText().toString());
        chooseFilter(activity, R.id.ll_time, 2);
        idleUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals("old.mp4", name(activity, 0));
    }
}
