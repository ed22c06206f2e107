package com.alsato.security.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alsato.security.antivirus.ui.activity.AntivirusAppsActivity;
import com.alsato.security.antivirus.ui.activity.PackageInfoActivity;
import com.alsato.security.common.avengine.model.ScanResult;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.security.scan.IgnoreListManager;
import core.app.main.common.avengine.scan.ScanManager;
import hashutils.HashUtils;
import scanengine.ScanEngine;
import scanengine.VirusPatternStore;

/** Job 2: the scan of one installed app (JumpIntentRouter "antivirus" with a package) and of one APK file. */
@RunWith(RobolectricTestRunner.class)
public class ScanOneAppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The process-wide singletons keep the application of the test that made them; each test starts without them. */
    @Before
    public void forgetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{ScanEngine.class, VirusPatternStore.class, IgnoreListManager.class, ScanManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void jumpToAntivirusWithPackageScansThatAppAndIgnoresIt() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.eicar.testapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Eicar Test";
        shadowOf(context.getPackageManager()).installPackage(info);
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();

        Bundle params = new Bundle();
        params.putString("avsa://package_name", "com.eicar.testapp");
        Intent jump = new Intent(context, LandingActivity.class).setAction("jump_feature")
                .putExtra("from_ui", "Notification").putExtra("to_feature", "antivirus").putExtra("params", params);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, jump).setup().get();
        Intent toMain = shadowOf(landing).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent feature = shadowOf(main).getNextStartedActivity();
        assertEquals(AntivirusAppsActivity.class.getName(), feature.getComponent().getClassName());

        AntivirusAppsActivity scan = Robolectric.buildActivity(AntivirusAppsActivity.class, feature).setup().get();
        View detected = scan.findViewById(R.id.v_virus_detected);
        idleUntil(() -> detected.getVisibility() == View.VISIBLE);
        assertEquals("Eicar Test", ((TextView) scan.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(scan.getString(R.string.fa_threat_summary, "EICAR-Test-App", "test"),
                ((TextView) scan.findViewById(R.id.tv_scan_summary)).getText().toString());

        scan.findViewById(R.id.tv_add_ignore_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) scan.getSupportFragmentManager().findFragmentByTag("AddToIgnoreConfirmDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> detected.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.v_app_is_safe).getVisibility());
        assertTrue(IgnoreListManager.getInstance(context).isIgnored("com.eicar.testapp"));
    }

    @Test
    public void openedApkFileIsScannedAndItsVerdictStored() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/eicar-test.apk");
        apk.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("eicar-test.apk")) {
            Files.copy(in, apk.toPath());
        }
        String hash = HashUtils.sha256(apk);

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        assertEquals(PackageInfoActivity.class.getName(),
                context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(PackageInfoActivity.class, view.setClass(context, PackageInfoActivity.class)).setup();
        Map<String, ScanResult>[] stored = new Map[1];
        idleUntil(() -> !(stored[0] = ScanManager.getInstance(context).scanEngine.loadCachedResults()).isEmpty());

        ScanResult verdict = stored[0].get(HashUtils.digest(hash));
        assertNotNull(verdict);
        assertEquals("com.eicar.testapk", verdict.packageName);
        assertEquals("EICAR-Test-App", verdict.virusName);
        assertEquals(10, verdict.score);
    }

    @Test
    public void cloudEngineFlagsAnAppTheShippedPatternsDoNotKnow() throws Exception {
        File apkFile = new File(context.getFilesDir(), "base.apk");
        Files.write(apkFile.toPath(), "an app the shipped patterns do not know".getBytes(StandardCharsets.UTF_8));
        String hash = HashUtils.sha256(apkFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/scan", exchange -> {
            String asked = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            byte[] body = (asked.equals(hash) ? hash + "|8|Android.Cloud.Trojan\n" : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE).edit()
                    .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.game";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.sourceDir = apkFile.getAbsolutePath();
            shadowOf(context.getPackageManager()).installPackage(info);

            AntivirusAppsActivity scan = Robolectric.buildActivity(AntivirusAppsActivity.class,
                    new Intent(context, AntivirusAppsActivity.class).putExtra("avsa://package_name", "com.example.game")).setup().get();
            View detected = scan.findViewById(R.id.v_virus_detected);
            idleUntil(() -> detected.getVisibility() == View.VISIBLE);
            assertEquals(scan.getString(R.string.fa_threat_summary, "Android.Cloud.Trojan", "cloud"),
                    ((TextView) scan.findViewById(R.id.tv_scan_summary)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
