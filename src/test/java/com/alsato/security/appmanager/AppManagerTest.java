package com.alsato.security.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusAppsActivity;
import com.alsato.security.appmanager.ui.activity.AppBackupManagerActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.appmanager.ui.presenter.AppManagerPresenter;
import com.alsato.security.main.ui.activity.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import app.home.HomeFragment;

/**
 * The app manager, from the home grid: installed apps in four tabs by name, install time, size and
 * last use; a batch uninstall; an app's info sheet with share and scan; an APK backup that the
 * backup manager lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void tabsSortTheAppsAndTheChosenOnesAreUninstalled() throws Exception {
        install("com.example.alpha", "Alpha", 3000, 1_000_000_000_000L);
        install("com.example.beta", "Beta", 9000, 1_200_000_000_000L);
        install("com.example.gamma", "Gamma", 1000, 1_100_000_000_000L);
        AppManagerActivity screen = openFromHome();

        assertEquals(List.of("Alpha", "Beta", "Gamma"), names(screen, 0));
        // Install time and size tabs start newest and biggest first.
        assertEquals(List.of("Beta", "Gamma", "Alpha"), names(screen, 1));
        assertEquals(List.of("Beta", "Alpha", "Gamma"), names(screen, 2));
        assertEquals("9.0 kB", detail(list(screen, 2), 0));
        // Tapping the selected tab again turns its order round.
        screen.tabLayout.getTabAt(0).select();
        assertEquals(List.of("Gamma", "Beta", "Alpha"), names(screen, 0));

        // Gamma and Alpha are chosen: 4 kB would be freed.
        RecyclerView names = list(screen, 0);
        ((ViewGroup) names.getChildAt(0)).getChildAt(2).performClick();
        ((ViewGroup) names.getChildAt(2)).getChildAt(2).performClick();
        assertEquals(app.getString(R.string.uninstall_with_count, 2), screen.uninstallButton.getText().toString());
        screen.uninstallButton.performClick();
        AlertDialog confirm = (AlertDialog) dialog(screen, "uninstall_confirm_dialog");
        assertTrue(((TextView) confirm.findViewById(R.id.tv_message)).getText().toString().contains("3.9 KB"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<String> uninstalled = new ArrayList<>();
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, i.getAction());
            uninstalled.add(i.getData().getSchemeSpecificPart());
        }
        assertEquals(2, uninstalled.size());
        assertTrue(uninstalled.containsAll(List.of("com.example.alpha", "com.example.gamma")));

        // The system uninstaller removed Gamma: the list is read again.
        shadowOf(app.getPackageManager()).deletePackage("com.example.gamma");
        screen.onActivityResult(1, 0, null);
        awaitUntil(() -> list(screen, 0).getAdapter().getItemCount() == 2);

        // The info sheet of Beta: its size and version; share sends its store page, scan opens the
        // antivirus screen for it.
        Dialog sheet = infoSheet(screen, 0);
        assertEquals("Beta", ((TextView) sheet.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("8.8 KB", ((TextView) sheet.findViewById(R.id.tv_app_size)).getText().toString());
        assertEquals("1.0", ((TextView) sheet.findViewById(R.id.tv_app_version)).getText().toString());
        sheet.findViewById(R.id.v_share_app_row).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Beta https://play.google.com/store/apps/details?id=com.example.beta", share.getStringExtra(Intent.EXTRA_TEXT));
        infoSheet(screen, 0).findViewById(R.id.v_antivirus_row).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(AntivirusAppsActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("com.example.beta", scan.getStringExtra("avsa://package_name"));
    }

    @Test
    public void backupCopiesTheApkAndTheBackupManagerListsIt() throws Exception {
        File apk = new File(app.getCacheDir(), "beta.apk");
        try (InputStream in = getClass().getResourceAsStream("beta.apk")) {
            Files.copy(in, apk.toPath());
        }
        install("com.example.beta", "Beta", 0, 1_200_000_000_000L).applicationInfo.sourceDir = apk.getAbsolutePath();
        allowAllFilesAccess();
        AppManagerActivity screen = openFromHome();

        ((ViewGroup) list(screen, 0).getChildAt(0)).getChildAt(2).performClick();
        screen.backupButton.performClick();
        ((AlertDialog) dialog(screen, "backup_confirm_dialog")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("backup_apk_result_dialog") != null);
        File backup = new File(Environment.getExternalStorageDirectory(), "AppBackup/Beta_2.1.apk");
        assertTrue(backup.exists());
        assertEquals(apk.length(), backup.length());
        AlertDialog result = (AlertDialog) dialog(screen, "backup_apk_result_dialog");
        assertEquals(app.getString(R.string.backup_success_result, 1), ((TextView) result.findViewById(R.id.tv_backup_result)).getText().toString());

        // "Check" opens the backup manager: the APK is under the installed apps.
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppBackupManagerActivity.class.getName(), next.getComponent().getClassName());
        AppBackupManagerActivity manager = Robolectric.buildActivity(AppBackupManagerActivity.class, next).setup().get();
        awaitUntil(() -> manager.adapter.getItemCount() == 4);
        RecyclerView backups = layOut((RecyclerView) ((ViewGroup) ((ViewGroup) manager.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1));
        assertEquals(app.getString(R.string.fc_backup_installed), ((TextView) backups.getChildAt(0)).getText().toString());
        assertEquals("Beta  546 B", ((TextView) backups.getChildAt(1)).getText().toString());
        assertEquals(app.getString(R.string.comment_backup_empty), ((TextView) backups.getChildAt(3)).getText().toString());
    }

    @Test
    public void aBackupThatCannotReadOneApkCountsItAsFailed() throws Exception {
        install("com.example.alpha", "Alpha", 3000, 1_000_000_000_000L);
        // Beta's APK is gone from its place.
        install("com.example.beta", "Beta", 0, 1_200_000_000_000L).applicationInfo.sourceDir = new File(app.getCacheDir(), "missing.apk").getAbsolutePath();
        allowAllFilesAccess();
        AppManagerActivity screen = openFromHome();

        ((ViewGroup) list(screen, 0).getChildAt(0)).getChildAt(2).performClick();
        ((ViewGroup) list(screen, 0).getChildAt(1)).getChildAt(2).performClick();
        screen.backupButton.performClick();
        ((AlertDialog) dialog(screen, "backup_confirm_dialog")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("backup_apk_result_dialog") != null);
        AlertDialog result = (AlertDialog) dialog(screen, "backup_apk_result_dialog");
        assertEquals(app.getString(R.string.backup_failed_result, 1), ((TextView) result.findViewById(R.id.tv_backup_result)).getText().toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AppBackup/Alpha_1.0.apk").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "AppBackup/Beta_2.1.apk").exists());
    }

    @Test
    public void afterTheScreenIsRecreatedTappingTheSelectedTabStillTurnsItsOrderRound() throws Exception {
        install("com.example.alpha", "Alpha", 3000, 1_000_000_000_000L);
        install("com.example.beta", "Beta", 9000, 1_200_000_000_000L);
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        awaitUntil(() -> !((AppManagerPresenter) controller.get().getPresenter()).loading);
        // The device is turned: the screen is made anew with its tabs restored.
        AppManagerActivity screen = controller.recreate().get();
        awaitUntil(() -> !((AppManagerPresenter) screen.getPresenter()).loading);
        // Name order starts A to Z; tapping the selected tab turns it round.
        screen.tabLayout.getTabAt(0).select();
        assertEquals(List.of("Beta", "Alpha"), names(screen, 0));
    }

    // ---- helpers ----

    private void allowAllFilesAccess() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private PackageInfo install(String pkg, String label, int apkSize, long installTime) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        Files.write(apk.toPath(), new byte[apkSize]);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = apkSize == 0 ? "2.1" : "1.0";
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    private AppManagerActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) ((View) ((HomeFragment) f).featuresGridView.itemViews.get("app_manager")).performClick();
        }
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), intent.getComponent().getClassName());
        AppManagerActivity screen = Robolectric.buildActivity(AppManagerActivity.class, intent).setup().get();
        awaitUntil(() -> screen.pagerAdapter.getFragments().size() == 4 && !((AppManagerPresenter) screen.getPresenter()).loading);
        return screen;
    }

    private static RecyclerView list(AppManagerActivity screen, int tab) {
        return layOut(screen.pagerAdapter.getFragment(tab).getView().findViewById(R.id.rv_apps_list));
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** The name text of each row of a tab. */
    private static List<String> names(AppManagerActivity screen, int tab) {
        RecyclerView list = list(screen, tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    private static String detail(RecyclerView list, int row) {
        return ((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1)).getChildAt(1)).getText().toString();
    }

    private static Dialog infoSheet(AppManagerActivity screen, int row) {
        list(screen, 0).getChildAt(row).performClick();
        return dialog(screen, "app_info_dialog");
    }

    private static Dialog dialog(AppManagerActivity screen, String tag) {
        idle();
        DialogFragment fragment = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, fragment);
        return fragment.getDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread and the app's worker threads run until the condition holds. */
    private static void awaitUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }
}
