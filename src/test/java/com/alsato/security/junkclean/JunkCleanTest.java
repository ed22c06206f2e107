package com.alsato.security.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adtiny.core.InterstitialAdActivity;
import com.alsato.security.antivirus.R;
import com.alsato.security.junkclean.service.CleanPackageToNameDBJobIntentService;
import com.alsato.security.junkclean.ui.activity.CleanCommonDialogActivity;
import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.junkclean.ui.activity.ScanJunkActivity;
import com.alsato.security.main.ui.activity.MainActivity;

import database.PackageToNameDao;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Junk clean from the home screen's junk button: scan of junk made on storage, clean, result page;
 * and the prune of the package-to-name table that the home screen schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(from, expected).get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The interstitial that host shows covers it (host paused) until the user closes it. */
    private static void closeInterstitial(ActivityController<?> host) {
        host.pause();
        start(host.get(), InterstitialAdActivity.class).get().findViewById(android.R.id.closeButton).performClick();
        host.resume();
    }

    @Test
    public void homeJunkButtonScansAndCleansTheCheckedJunk() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(context.getPackageManager()).installPackage(installed);
        ShadowEnvironment.addExternalDir("sdcard");
        File storage = Environment.getExternalStorageDirectory();
        File cache = write(new File(storage, "Android/data/com.example.installed/cache/img.tmp"), 3000);
        File residual = write(new File(storage, "Android/data/com.example.removed/files/data.bin"), 5000);
        File apk = write(new File(storage, "Download/old.apk"), 7000);
        File ad = write(new File(storage, "Movies/.adcache/banner.dat"), 11000);
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        View button = main.findViewById(R.id.v_junkclean);
        assertNotNull(button);
        button.performClick();
        ActivityController<PrepareScanJunkActivity> prepareController = start(main, PrepareScanJunkActivity.class);
        PrepareScanJunkActivity prepare = prepareController.get();
        idle(3000);
        // the interstitial before the scan covers the screen; the scan opens once it is closed
        closeInterstitial(prepareController);
        ScanJunkActivity scan = follow(prepare, ScanJunkActivity.class);
        for (int i = 0; i < 100 && scan.entries.isEmpty(); i++) {
            Thread.sleep(50);
            idle(10);
        }
        assertEquals(4, scan.entries.size());
        // the user unticks the APK row; the rest stays checked
        RecyclerView list = findList((ViewGroup) scan.cleanButton.getParent());
        int apkRow = -1;
        for (int i = 0; i < scan.entries.size(); i++) {
            if (scan.entries.get(i).item.file.equals(apk)) {
                apkRow = i;
            }
        }
        list.scrollToPosition(apkRow);
        idle(100);
        ((CheckBox) list.findViewHolderForAdapterPosition(apkRow).itemView).performClick();
        assertEquals("18.6 KB of junk found", scan.statusText.getText().toString());

        scan.cleanButton.performClick();
        ActivityController<CleanJunkActivity> cleanController = start(scan, CleanJunkActivity.class);
        CleanJunkActivity clean = cleanController.get();
        for (int i = 0; i < 100 && !clean.resultReceived; i++) {
            Thread.sleep(50);
            idle(10);
        }
        idle(10000);
        // the result page shows once the interstitial before it is closed
        closeInterstitial(cleanController);
        idle(100);
        assertFalse(cache.exists());
        assertFalse(residual.exists());
        assertFalse(ad.exists());
        assertTrue(apk.exists());
        assertEquals("Junk cleaned size: 18.6 KB", clean.titleText.getText().toString());
        View page = clean.taskResultFragment.getView();
        assertEquals("Junk cleaned size: 18.6 KB", ((TextView) page.findViewById(R.id.tv_result_message)).getText().toString());
        assertFalse(clean.taskResultFragment.resultView.cardViews.isEmpty());
    }

    @Test
    public void junkCleanedMinutesAgoIsNotScannedAgain() {
        long twoMinutesAgo = System.currentTimeMillis() - 120000L;
        context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit()
                .putLong("last_clean_junk_time", twoMinutesAgo).putLong("last_clean_cache_time", twoMinutesAgo).commit();

        PrepareScanJunkActivity prepare = Robolectric.buildActivity(PrepareScanJunkActivity.class,
                new Intent(context, PrepareScanJunkActivity.class)).setup().get();
        assertTrue(prepare.isFinishing());
        ActivityController<CleanJunkActivity> cleanController = start(prepare, CleanJunkActivity.class);
        CleanJunkActivity clean = cleanController.get();
        idle(2000);
        closeInterstitial(cleanController);
        idle(100);
        assertEquals(context.getString(R.string.text_junk_is_cleaned), clean.titleText.getText().toString());
        assertNotNull(clean.taskResultFragment);
    }

    @Test
    public void cleanDialogSaysTheResidualFilesAreGoneAndCloses() {
        CleanCommonDialogActivity host = Robolectric.buildActivity(CleanCommonDialogActivity.class,
                new Intent(context, CleanCommonDialogActivity.class).setAction("action_clean_residual_files")).setup().get();
        idle(100);
        android.app.Dialog dialog = ((CleanCommonDialogActivity.CleanCommonDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("CleanCommonDialogFragment")).getDialog();
        // the dialog's own frame has a tv_desc too: look in the clean view
        View clean = (View) dialog.findViewById(R.id.iv_fan).getParent();
        TextView desc = clean.findViewById(R.id.tv_desc);
        idle(3100);
        assertEquals(context.getString(R.string.title_delete_residual_files_completely), desc.getText().toString());
        clean.findViewById(R.id.iv_close).performClick();
        idle(100);
        assertTrue(host.isFinishing());
    }

    @Test
    public void homeSchedulesThePruneOfNamesOfRemovedApps() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.kept";
        shadowOf(context.getPackageManager()).installPackage(installed);
        SQLiteDatabase db = new PackageToNameDao(context).openHelper.getWritableDatabase();
        for (String pkg : new String[]{"com.example.kept", "com.example.gone"}) {
            ContentValues row = new ContentValues();
            row.put("package_name", pkg);
            row.put("app_name", pkg.substring(12));
            db.insert("package_to_name", null, row);
        }

        Robolectric.buildActivity(MainActivity.class).setup();
        // the home screen enqueued the work (JobIntentService keeps its scheduler of the first test
        // in a static field, so the queue itself is not looked at) and noted when
        assertTrue(context.getSharedPreferences("main", Context.MODE_PRIVATE).getLong("last_clean_package_to_name_db_time", -1) > 0);

        // the system runs the queued work
        Robolectric.buildService(CleanPackageToNameDBJobIntentService.class).create().get()
                .onHandleWork(new Intent(context, CleanPackageToNameDBJobIntentService.class));
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.query("package_to_name", new String[]{"package_name"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        assertTrue(names.contains("com.example.kept"));
        assertFalse(names.contains("com.example.gone"));
    }

    private static RecyclerView findList(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) root.getChildAt(i);
            }
        }
        return null;
    }
}
