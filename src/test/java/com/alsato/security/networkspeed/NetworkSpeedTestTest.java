package com.alsato.security.networkspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.alsato.security.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import app.home.AdvancedFragment;
import app.networkspeed.NetworkSpeedTester;
import network.SpeedTestServer;
import server.ServerProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The network speed test, measured against a small speed-test server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedTestTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicLong uploaded = new AtomicLong();
    private HttpServer server;

    @After
    public void stopServer() {
        ServerProvider.server = null;
        if (server != null) {
            server.stop(0);
        }
    }

    /** Trace (the client's address and location), download (a stream of zeros) and upload. */
    private void startSpeedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/cdn-cgi/trace", exchange -> {
            byte[] body = "fl=1\nip=192.0.2.7\nloc=NL\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/__down", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            byte[] chunk = new byte[64 * 1024];
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 3200; i++) {
                    out.write(chunk);
                }
            } catch (IOException stoppedByClient) {
                // the tester cancels the download when its time is over
            }
            exchange.close();
        });
        server.createContext("/__up", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                uploaded.addAndGet(in.transferTo(OutputStream.nullOutputStream()));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ServerProvider.server = new SpeedTestServer(base, base + "/cdn-cgi/trace");
    }

    private void connectToWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Lets the phone's clock run by step while the HTTP threads work, until done holds. */
    private static void runClock(Duration step, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the Advanced tab of the home screen and taps the tool id. */
    private static Intent tapAdvancedTool(String id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        shadowOf(Looper.getMainLooper()).idle();
        AdvancedFragment advanced = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvancedFragment) {
                advanced = (AdvancedFragment) f;
            }
        }
        assertNotNull("no Advanced tab", advanced);
        advanced.networkToolsView.itemViews.get(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertNotNull("not in the manifest", main.getPackageManager().resolveActivity(started, 0));
        return started;
    }

    @Test
    public void speedTestMeasuresDownloadAndUploadAndShowsThem() throws Exception {
        connectToWifi("HomeNet");
        startSpeedServer();

        Intent intent = tapAdvancedTool("network_speed_test");
        assertEquals(PrepareNetworkSpeedTestActivity.class.getName(), intent.getComponent().getClassName());
        PrepareNetworkSpeedTestActivity prepare = Robolectric.buildActivity(PrepareNetworkSpeedTestActivity.class, intent).setup().get();
        assertEquals("HomeNet", prepare.networkNameView.getText().toString());
        runClock(Duration.ofMillis(100), () -> "192.0.2.7".contentEquals(prepare.ipView.getText()));
        assertEquals("NL", prepare.companyView.getText().toString());

        prepare.startButton.performClick();
        runClock(Duration.ofMillis(100), () -> shadowOf(prepare).peekNextStartedActivity() != null);
        Intent next = shadowOf(prepare).getNextStartedActivity();
        assertEquals(NetworkSpeedTestMainActivity.class.getName(), next.getComponent().getClassName());
        NetworkSpeedTestMainActivity test = Robolectric.buildActivity(NetworkSpeedTestMainActivity.class, next).setup().get();

        String complete = app.getString(R.string.text_speed_test_complete);
        runClock(Duration.ofMillis(250), () -> complete.contentEquals(test.phaseView.getText()));

        NetworkSpeedTester tester = NetworkSpeedTester.instance;
        assertTrue("no download measured", tester.downloadSpeed > 0);
        assertTrue("nothing uploaded", uploaded.get() >= 1024 * 1024 && tester.uploadSpeed > 0);
        // The reading threads may still move the tester's figures on after the result is shown.
        assertTrue(test.downloadView.getText().toString(), test.downloadView.getText().toString().matches("[0-9.]+ [KMG]?B/s"));
        assertTrue(test.uploadView.getText().toString(), test.uploadView.getText().toString().matches("[0-9.]+ [KMG]?B/s"));
        assertEquals("192.0.2.7", test.ipView.getText().toString());
    }

    @Test
    public void withoutWifiStartAsksBeforeTestingOverMobileData() throws Exception {
        startSpeedServer();
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        PrepareNetworkSpeedTestActivity prepare = Robolectric.buildActivity(PrepareNetworkSpeedTestActivity.class).setup().get();
        assertEquals(app.getString(R.string.text_wifi_disabled), prepare.networkStateView.getText().toString());

        prepare.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("started without asking", shadowOf(prepare).getNextStartedActivity());
        DialogFragment reminder = (DialogFragment) prepare.getSupportFragmentManager().findFragmentByTag("WifiReminderDialogFragment");
        assertNotNull("no reminder", reminder);

        ((AlertDialog) reminder.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runClock(Duration.ofMillis(100), () -> shadowOf(prepare).peekNextStartedActivity() != null);
        assertEquals(NetworkSpeedTestMainActivity.class.getName(),
                shadowOf(prepare).getNextStartedActivity().getComponent().getClassName());
    }
}
