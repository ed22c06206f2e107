package com.alsato.security.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.home.AdvancedFragment;
import config.ConfigManager;
import controller.WifiSecurityDbHelper;
import model.WifiItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Wi-Fi security: the check of the connected network, against small servers on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WifiSecurityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<HttpServer> servers = new ArrayList<>();
    private final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @After
    public void stopServers() {
        servers.forEach(s -> s.stop(0));
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(defaultVerifier);
    }

    /** The phone is on the Wi-Fi network ssid, whose access point announces capabilities. */
    private void connectTo(String ssid, String capabilities) {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult ap = new ScanResult();
        ap.SSID = ssid;
        ap.capabilities = capabilities;
        shadowOf(wifi).setScanResults(List.of(ap));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The check servers on 127.0.0.1, set in the app's config: an http page that, when stripped,
     * redirects to plain http (what an SSL-stripping network does) and otherwise answers itself, an
     * https page whose certificate names certName (trusted by this test's phone), and the address
     * used for the reachability check.
     */
    private void startCheckServers(String certName, boolean stripped) throws Exception {
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String login = "http://127.0.0.1:" + plain.getAddress().getPort() + "/login";
        plain.createContext("/", exchange -> {
            if (stripped) {
                exchange.getResponseHeaders().add("Location", login);
            }
            exchange.sendResponseHeaders(stripped ? 302 : 200, -1);
            exchange.close();
        });
        plain.start();
        servers.add(plain);

        File store = File.createTempFile("wifi-check", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "site", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + certName,
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        secure.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        secure.start();
        servers.add(secure);
        SSLContext phoneContext = SSLContext.getInstance("TLS");
        phoneContext.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(phoneContext.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> "127.0.0.1".equals(host));

        ConfigManager config = ConfigManager.getInstance();
        Map<String, Object> values = new HashMap<>();
        values.put(config.getKey("app", "SSLStripTestUrl"), "http://127.0.0.1:" + plain.getAddress().getPort() + "/");
        values.put(config.getKey("app", "SSLSplitTestUrl"), "https://127.0.0.1:" + secure.getAddress().getPort() + "/");
        values.put(config.getKey("app", "NetAccessibleTestAddress"), "127.0.0.1");
        config.setRemoteValues(values, "test");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Lays a list out as the screen would (a sheet's window is not laid out here). */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return texts;
    }

    @Before
    public void forgetTheLastRun() {
        // The app's singletons hold the Application of the test that created them.
        ReflectionHelpers.setStaticField(WifiSecurityDbHelper.class, "instance", null);
    }

    @Test
    public void scanOfAWeakNetworkListsItsRisksAndStoresTheResult() throws Exception {
        connectTo("CafeFree", "[WPA-PSK-TKIP][ESS]");
        // the https check meets a certificate of another name, as behind an intercepting proxy
        startCheckServers("proxy.example", true);

        Intent intent = tapAdvancedTool("wifi_security");
        assertEquals(WifiSecurityMainActivity.class.getName(), intent.getComponent().getClassName());
        WifiSecurityMainActivity wifi = Robolectric.buildActivity(WifiSecurityMainActivity.class, intent).setup().get();
        assertEquals("CafeFree", wifi.wifiNameView.getText().toString());

        wifi.scanButton.performClick();
        waitFor(() -> wifi.riskView.getVisibility() == View.VISIBLE || wifi.safeView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, wifi.riskView.getVisibility());
        List<String> shown = texts(layOut(wifi.findViewById(R.id.rv_risk_items)));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.text_wifi_auth_risky)));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.text_sslstrip_risk_detect)));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.text_sslsplit_risk_detect)));
        assertEquals(shown.toString(), 3, shown.size());

        WifiItem stored = WifiSecurityDbHelper.getInstance(app).wifiItemDao.get("CafeFree");
        assertNotNull(stored);
        assertTrue(stored.risky);
    }

    @Test
    public void anOpenNetworkIsListedAsRisky() throws Exception {
        connectTo("Library", "[ESS]");
        startCheckServers("service.example", false);
        WifiSecurityMainActivity wifi = Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get();

        wifi.scanButton.performClick();
        waitFor(() -> wifi.riskView.getVisibility() == View.VISIBLE || wifi.safeView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, wifi.riskView.getVisibility());
        List<String> shown = texts(layOut(wifi.findViewById(R.id.rv_risk_items)));
        assertEquals(List.of(app.getString(R.string.text_wifi_auth_risky)), shown);
    }

    @Test
    public void aWellProtectedNetworkIsShownSafe() throws Exception {
        connectTo("HomeNet", "[WPA2-PSK-CCMP][ESS]");
        startCheckServers("service.example", false);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiSecurityMainActivity wifi = Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get();

        // The first scan asks for the location permission; allowing it runs the check.
        wifi.scanButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(wifi).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        wifi.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> wifi.riskView.getVisibility() == View.VISIBLE || wifi.safeView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, wifi.safeView.getVisibility());
        assertEquals(View.GONE, wifi.riskView.getVisibility());
        assertFalse(WifiSecurityDbHelper.getInstance(app).wifiItemDao.get("HomeNet").risky);
    }

    @Test
    public void aScannedNetworkCanBeAddedToTheWhiteList() throws Exception {
        connectTo("HomeNet", "[WPA2-PSK-CCMP][ESS]");
        WifiSecurityDbHelper.getInstance(app).wifiItemDao.insert(new WifiItem(false, "HomeNet", 1000L, false, ""));
        WifiSecurityMainActivity wifi = Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get();

        ArrayList<View> found = new ArrayList<>();
        wifi.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.title_white_list),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent intent = shadowOf(wifi).getNextStartedActivity();
        assertEquals(WifiSecurityWhiteListActivity.class.getName(), intent.getComponent().getClassName());
        WifiSecurityWhiteListActivity whiteList = Robolectric.buildActivity(WifiSecurityWhiteListActivity.class, intent).setup().get();
        waitFor(() -> whiteList.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, whiteList.emptyView.getVisibility());

        found.clear();
        whiteList.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.add),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WifiSecurityWhiteListActivity.AddWhiteListDialog sheet = (WifiSecurityWhiteListActivity.AddWhiteListDialog)
                whiteList.getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        waitFor(() -> sheet.alternativeList.getVisibility() == View.VISIBLE);
        layOut(sheet.alternativeList);
        View row = sheet.alternativeList.getChildAt(0);
        assertEquals("HomeNet", ((TextView) row.findViewById(R.id.tv_label)).getText().toString());
        row.findViewById(R.id.btn_add).performClick();

        waitFor(() -> whiteList.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals("1", whiteList.countView.getText().toString());
        assertTrue(WifiSecurityDbHelper.getInstance(app).isTrusted("HomeNet"));
    }

    @Test
    public void removingOneOfSeveralWhiteListedNetworksLowersTheCount() throws Exception {
        WifiSecurityDbHelper.getInstance(app).wifiItemDao.insert(new WifiItem(true, "HomeNet", 1000L, false, ""));
        WifiSecurityDbHelper.getInstance(app).wifiItemDao.insert(new WifiItem(true, "OfficeNet", 2000L, false, ""));
        WifiSecurityWhiteListActivity whiteList = Robolectric.buildActivity(WifiSecurityWhiteListActivity.class).setup().get();
        waitFor(() -> whiteList.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals("2", whiteList.countView.getText().toString());

        layOut(whiteList.recyclerView).getChildAt(0).findViewById(R.id.btn_remove).performClick();
        waitFor(() -> whiteList.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("1", whiteList.countView.getText().toString());
    }
}
