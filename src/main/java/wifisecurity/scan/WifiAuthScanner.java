/*
 * Rates the security of the connected Wi-Fi network from the capability string of the matching
 * entry in the device's last scan results. The connected name comes from WifiManager with quotes
 * removed, since Android wraps readable SSIDs in quotes. The result is posted to the presenter's
 * main handler and also passed straight to the consumer, the same two steps ResultPostingConsumer
 * takes.
 */
package wifisecurity.scan;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.core.util.Consumer;

import com.applovin.exoplayer2.b.f0_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter.ScanResultCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import model.ScanResult2;

public final class WifiAuthScanner implements ScanResultCallback {
    public final WifiSecurityMainPresenter presenter;

    public WifiAuthScanner(WifiSecurityMainPresenter wifiSecurityMainPresenter) {
        this.presenter = wifiSecurityMainPresenter;
    }

    @Override // com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter.ScanResultCallback
    public final void scan(Consumer consumer) {
        ScanResult2 scanResult2;
        WifiSecurityMainPresenter wifiSecurityMainPresenter = this.presenter;
        Context context = wifiSecurityMainPresenter.wifiManager.context;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        List<ScanResult> scanResults = wifiManager.getScanResults();
        Handler handler = wifiSecurityMainPresenter.mainHandler;
        if (scanResults != null && !scanResults.isEmpty()) {
            // Stays at the unknown result when no entry matches the connected name or its
            // capabilities fit none of the rules below.
            scanResult2 = new ScanResult2(1, context.getString(R.string.text_wifi_auth_unknown));
            Iterator<ScanResult> it = scanResults.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ScanResult next = it.next();
                // Only the access point of the connected network is rated.
                if (Objects.equals(next.SSID.replace("\"", ""), ssid)) {
                    // An entry such as "[RSN-SAE-CCMP][ESS]" passes neither test below, so the
                    // loop continues and the result can stay unknown.
                    String capabilities = next.capabilities;
                    // This test runs first: "[WPA2-PSK-CCMP][ESS]" and the mixed
                    // "[WPA-PSK][WPA2-PSK]" both give ScanResult2(1) with no message.
                    if (capabilities.contains("WPA2") || capabilities.contains("WPA3")) {
                        scanResult2 = new ScanResult2(1);
                        break;
                    } else if (capabilities.contains("OPEN") || capabilities.contains("WPA") || capabilities.contains("WEP")
                            || !(capabilities.contains("RSN") || capabilities.contains("PSK") || capabilities.contains("EAP")
                            || capabilities.contains("SAE") || capabilities.contains("OWE"))) {
                        // Reached for "[WPA-PSK-TKIP]", for any OPEN or WEP entry, and for a
                        // string with none of RSN, PSK, EAP, SAE or OWE, such as "[ESS]".
                        scanResult2 = new ScanResult2(1, context.getString(R.string.text_wifi_auth_risky));
                        break;
                    }
                }
            }
        } else {
            // Missing scan results, whether null or empty, give the unknown message.
            scanResult2 = new ScanResult2(1, context.getString(R.string.text_wifi_auth_unknown));
        }
        handler.post(new f0_2(6, wifiSecurityMainPresenter, scanResult2));
        consumer.accept(scanResult2);
    }
}
