/*
 * Checks whether the network can reach a configured test host and reports the outcome to the
 * presenter through a StatsConsumer. The check blocks the calling thread for up to five
 * reachability probes, each with a three-second timeout, plus name lookups.
 */
package wifisecurity.scan;

import androidx.core.util.Consumer;

import com.alsato.security.antivirus.R;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter.ScanResultCallback;

import java.io.IOException;
import java.net.InetAddress;

import appstats.StatsConsumer;
import config.ConfigManager;
import model.ScanResult2;
import controller.WifiSecurityDbHelper;

public final class NetAccessScanner implements ScanResultCallback {
    public final WifiSecurityMainPresenter presenter;

    public NetAccessScanner(WifiSecurityMainPresenter wifiSecurityMainPresenter) {
        this.presenter = wifiSecurityMainPresenter;
    }

    @Override // com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter.ScanResultCallback
    public final void scan(Consumer consumer) {
        WifiSecurityMainPresenter wifiSecurityMainPresenter = this.presenter;
        WifiSecurityDbHelper helper = wifiSecurityMainPresenter.wifiManager;
        StatsConsumer resultConsumer = new StatsConsumer(1, wifiSecurityMainPresenter, consumer);
        boolean reachable = false;
        // Up to five attempts to reach the configured test address.
        for (int i = 0; i < 5; i++) {
            try {
                // The address is read from config on every attempt. A lookup or I/O error is
                // logged and counts as a failed attempt, and isReachable can also return false
                // without throwing.
                reachable = InetAddress.getByName(ConfigManager.getInstance().getString("app", "NetAccessibleTestAddress", "www.google.com"))
                        .isReachable(3000);
                if (reachable) {
                    break;
                }
            } catch (IOException e) {
                WifiSecurityDbHelper.gDebug.warn("==> scanNetAccess check reachable failed");
            }
        }
        // The message result is built only when all five probes fail; one success gives
        // ScanResult2(2).
        if (reachable) {
            resultConsumer.accept(new ScanResult2(2));
        } else {
            resultConsumer.accept(new ScanResult2(1, helper.context.getString(R.string.text_network_not_access)));
        }
    }
}
