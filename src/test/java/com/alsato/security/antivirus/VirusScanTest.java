package com.alsato.security.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.adtiny.core.InterstitialAdActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusEngineReadyActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;
import com.alsato.security.main.ui.activity.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.home.ScanStatusFragment;
import app.security.scan.AntivirusPrefs;
import app.security.scan.IgnoreListManager;
import app.theme.ThemeColorManager;
import scanengine.ScanEngine;
import scanengine.VirusPatternStore;

/** Job 1: the virus scan from the home screen, its threat list and the uninstall, ignore and delete actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VirusScanTest {
    static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private final Context context = RuntimeEnvironment.getApplication();

    /** The process-wide singletons keep the application of the test that made them; each test starts without them. */
    @Before
    public void forgetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{ScanEngine.class, VirusPatternStore.class, IgnoreListManager.class, AntivirusPrefs.class, ThemeColorManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The interstitial that host shows covers it (host paused) until the user closes it. */
    private static void closeInterstitial(ActivityController<?> host) {
        host.pause();
        follow(host.get(), InterstitialAdActivity.class).findViewById(android.R.id.closeButton).performClick();
        host.resume();
    }

    /** The row of the result list whose first text is title, or null. */
    private static ScanStatusFragment statusCard(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ScanStatusFragment) {
                    return (ScanStatusFragment) child;
                }
            }
        }
        throw new AssertionError("no scan status card on the home screen");
    }

    /** The status card's state line of a home screen opened now. */
    private static String homeState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return ((TextView) statusCard(main).getView().findViewById(R.id.tv_state)).getText().toString();
    }

    private static ViewGroup row(View view, String title) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && title.equals(((TextView) child).getText().toString())
                        && group.getParent() instanceof ViewGroup && ((ViewGroup) group.getParent()).getChildCount() >= 4) {
                    return (ViewGroup) group.getParent();
                }
                ViewGroup found = row(child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeScanListsThreatsAndResolvesThem() throws Exception {
        install("com.eicar.testapp", "Eicar Test");
        install("com.antivirus.testvirus", "Test Virus");
        install("com.example.notes", "Notes");
        ShadowEnvironment.addExternalDir("sdcard");
        File eicar = new File(Environment.getExternalStorageDirectory(), "Download/eicar.com");
        eicar.getParentFile().mkdirs();
        Files.write(eicar.toPath(), EICAR.getBytes(StandardCharsets.US_ASCII));
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        ScanStatusFragment status = statusCard(main);
        status.getView().findViewById(R.id.ll_status).performClick();

        Intent prepareIntent = shadowOf(main).getNextStartedActivity();
        ActivityController<PrepareScanVirusActivity> prepare = Robolectric.buildActivity(PrepareScanVirusActivity.class, prepareIntent).setup();
        idle(9000);
        // the interstitial after the preparing animation covers the screen; the engine screen opens once it is closed
        closeInterstitial(prepare);
        AntivirusEngineReadyActivity ready = follow(prepare.get(), AntivirusEngineReadyActivity.class);
        ready.findViewById(R.id.btn_confirm).performClick();
        idle(100);
        DialogFragment choice = (DialogFragment) ready.getSupportFragmentManager().findFragmentByTag("ChooseDeepScanDialogFragment");
        ((AlertDialog) choice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // deep scan
        idle(100);

        AntivirusMainActivity scan = follow(ready, AntivirusMainActivity.class);
        for (int i = 0; i < 300 && scan.isScanning(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        idle(1500);
        assertFalse(scan.isScanning());
        TextView details = scan.findViewById(R.id.tv_threats_details);
        assertEquals("3 Threats found", details.getText().toString());
        // the home screen opened again shows the danger the scan found
        assertEquals(main.getString(R.string.text_threat_danger), homeState());
        View list = scan.findViewById(R.id.rv_threats);
        assertNotNull(row(list, "Realtime scan enabled"));

        // uninstall: the system removes the app and the screen hears back
        ViewGroup app = row(list, "Eicar Test");
        assertEquals("EICAR-Test-App", ((TextView) ((ViewGroup) app.getChildAt(1)).getChildAt(1)).getText().toString());
        ((Button) app.getChildAt(2)).performClick();
        Intent uninstall = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.eicar.testapp", uninstall.getDataString());
        shadowOf(context.getPackageManager()).deletePackage("com.eicar.testapp");
        shadowOf(scan).receiveResult(uninstall, Activity.RESULT_OK, null);
        idle(100);
        assertNull(row(list, "Eicar Test"));

        // ignore: from the row's menu
        row(list, "Test Virus").getChildAt(3).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        idle(100);
        assertTrue(IgnoreListManager.getInstance(context).isIgnored("com.antivirus.testvirus"));

        // delete the infected file
        ((Button) row(list, "eicar.com").getChildAt(2)).performClick();
        idle(100);
        assertFalse(eicar.exists());

        idle(3000);
        assertEquals(scan.getString(R.string.text_threats_resolved), ((TextView) scan.findViewById(R.id.tv_result_message)).getText().toString());
        assertTrue(context.getSharedPreferences("antivirus", Context.MODE_PRIVATE).getLong("last_clean_threats_time", 0) > 0);
        assertEquals(main.getString(R.string.text_protected), homeState());
    }

    @Test
    public void ignoredAppIsNotScannedAndRealtimeProtectionOffIsARiskToSwitchOn() throws Exception {
        install("com.eicar.trusted", "Trusted Eicar");
        IgnoreListManager.getInstance(context).addIgnoredApp("com.eicar.trusted");
        context.getSharedPreferences("antivirus", Context.MODE_PRIVATE).edit().putBoolean("is_realtime_monitor_enabled", false).commit();

        AntivirusMainActivity scan = Robolectric.buildActivity(AntivirusMainActivity.class,
                new Intent(context, AntivirusMainActivity.class).putExtra("deep_scan", false)).setup().get();
        for (int i = 0; i < 300 && scan.isScanning(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        idle(1500);
        View list = scan.findViewById(R.id.rv_threats);
        assertEquals("1 Threats found", ((TextView) scan.findViewById(R.id.tv_threats_details)).getText().toString());
        assertNull(row(list, "Trusted Eicar"));

        ViewGroup realtime = row(list, scan.getString(R.string.text_realtime_protection));
        assertEquals(scan.getString(R.string.enable), ((Button) realtime.getChildAt(2)).getText().toString());
        ((Button) realtime.getChildAt(2)).performClick();
        idle(100);
        assertTrue(context.getSharedPreferences("antivirus", Context.MODE_PRIVATE).getBoolean("is_realtime_monitor_enabled", false));
    }
}
