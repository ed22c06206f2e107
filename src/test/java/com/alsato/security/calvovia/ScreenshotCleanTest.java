package com.alsato.security.calvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.calvovia.service.CleanScreenshotRecycleBinJobIntentService;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.calvovia.ui.presenter.ScreenshotMainPresenter;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import screenshot.cleanup.ScreenshotCleaner;
import storage.RecycleBinPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Screenshot cleaner: the chosen screenshots that the media store lists are moved into the
 * screenshot recycle bin and the others stay listed; the bin restores one, and the daily job purges
 * what has been there for more than 7 days.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotCleanTest {

    /** The media store: one row per file in a "Screenshots" folder. */
    public static final class MediaStoreRows extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name", "date_added", "_size"});
            for (File file : files) {
                if (file.exists() && args[0].equals(file.getParentFile().getName())) {
                    cursor.addRow(new Object[]{file.hashCode(), file.getPath(), file.getParentFile().getName(), file.lastModified() / 1000, file.length()});
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static File screenshot(String name, int size) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        MediaStoreRows.files.add(file);
        return file;
    }

    /** Waits for a change that a task makes off the main thread, without running the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Confirms the dialog the screen shows. */
    private static void confirm(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmCleanScreenshotDialogFragment");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenshotsGoToRecycleBinAndComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        MediaStoreRows.files.clear();
        File[] shots = {screenshot("Screenshot_1.png", 3000), screenshot("Screenshot_2.png", 5000),
                screenshot("Screenshot_3.png", 7000), screenshot("Screenshot_4.png", 11000)};
        long twoMonthsAgo = System.currentTimeMillis() - 60 * 86400000L;
        assertTrue(shots[2].setLastModified(twoMonthsAgo) && shots[3].setLastModified(twoMonthsAgo));
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_1.jpg");
        photo.getParentFile().mkdirs();
        assertTrue(photo.createNewFile() && MediaStoreRows.files.add(photo));

        ScreenshotMainActivity main = Robolectric.buildActivity(ScreenshotMainActivity.class,
                new Intent(app, ScreenshotMainActivity.class)).setup().get();
        // The size header, then per month its title and its two screenshots, all chosen.
        idleUntil(() -> main.adapter.getItemCount() == 7);
        assertEquals(main.getString(R.string.title_selected_count, 4), main.selectAllCheckBox.getText().toString());
        RecyclerView list = main.findViewById(R.id.rv_screenshots);
        layOut(list);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cb_select).performClick();
        layOut(list);
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.cb_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.title_selected_count, 2), main.selectAllCheckBox.getText().toString());

        // One screenshot of each month is cleaned; the two others stay listed under their months.
        main.cleanButton.performClick();
        confirm(main);
        // The clean changes the listed groups off the main thread, under the presenter's lock.
        ScreenshotMainPresenter presenter = (ScreenshotMainPresenter) main.getPresenter();
        waitFor(() -> presenter.images.size() == 2);
        synchronized (presenter) {
            assertTrue(shots[0].exists() != shots[1].exists() && shots[2].exists() != shots[3].exists());
        }
        long keptSize = 0;
        for (File shot : shots) {
            keptSize += shot.exists() ? shot.length() : 0;
        }
        Long expectedHeader = keptSize;
        idleUntil(() -> main.adapter.getItemCount() == 5 && expectedHeader.equals(main.adapter.header));
        assertEquals(View.GONE, main.emptyView.getVisibility());
        assertEquals(main.getString(R.string.title_selected_count, 0), main.selectAllCheckBox.getText().toString());
        assertTrue(photo.exists());
        File first = shots[0].exists() ? shots[1] : shots[0];
        File second = shots[2].exists() ? shots[3] : shots[2];

        ((TitleBar) main.findViewById(R.id.title_bar)).buttonsView.getChildAt(0).performClick();
        ScreenshotRecycleBinActivity bin = Robolectric.buildActivity(ScreenshotRecycleBinActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        idleUntil(() -> bin.adapter.getItemCount() == 3);
        RecyclerView binList = bin.findViewById(R.id.rv_recycled_screenshots);
        binList.scrollToPosition(1);
        layOut(binList);
        binList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select).performClick();
        assertTrue(bin.restoreButton.isEnabled());
        bin.restoreButton.performClick();
        // The restore task changes the listed groups off the main thread, so the list is laid out
        // again only once the task has handed the change on.
        waitFor(() -> bin.isRestored);
        idleUntil(() -> (first.exists() || second.exists()) && bin.adapter.getItemCount() == 2);
        File stillRecycled = first.exists() ? second : first;

        // Eight days later the daily maintenance job purges what is left in the bin.
        ScreenshotCleaner.getInstance(app).recycleBinManager.dbHelper.getWritableDatabase()
                .execSQL("UPDATE screenshot_recycle_bin SET deleted_time = ?", new Object[]{System.currentTimeMillis() - 8 * 86400000L});
        Robolectric.buildService(CleanScreenshotRecycleBinJobIntentService.class).create().get().onHandleWork(new Intent());
        File binFolder = RecycleBinPaths.getRecycleBinDir(app);
        idleUntil(() -> binFolder.list().length == 0);
        assertFalse(stillRecycled.exists());
        bin.finish();
        assertEquals(257, shadowOf(bin).getResultCode());
    }
}
