package wifisecurity.scan;

import androidx.core.util.Consumer;

import com.alsato.security.antivirus.R;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter.ScanResultCallback;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import config.ConfigManager;
import logging.Logger2;
import model.ScanResult2;
import controller.WifiSecurityDbHelper;

public final class SslStripScanner implements ScanResultCallback {
    public final WifiSecurityMainPresenter presenter;

    public SslStripScanner(WifiSecurityMainPresenter wifiSecurityMainPresenter) {
        this.presenter = wifiSecurityMainPresenter;
    }

    @Override // com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter.ScanResultCallback
    public final void scan(Consumer consumer) {
        WifiSecurityMainPresenter wifiSecurityMainPresenter = this.presenter;
        WifiSecurityDbHelper helper = wifiSecurityMainPresenter.wifiManager;
        ResultPostingConsumer resultConsumer = new ResultPostingConsumer(wifiSecurityMainPresenter, consumer);
        Logger2 logger = WifiSecurityDbHelper.gDebug;
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(ConfigManager.getInstance()
                    .getString("app", "SSLStripTestUrl", "http://service.example/")).openConnection());
        } catch (IOException e) {
            logger.error("==> scanSSLStrip connect failed", e);
            // Nothing has been opened yet, so there is nothing to disconnect.
            resultConsumer.accept(new ScanResult2(4));
            return;
        }
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Without this the connection would follow the redirect itself, and the 3xx code and
        // Location header would never be seen.
        connection.setInstanceFollowRedirects(false);
        int responseCode;
        try {
            // This call sends the request, so both the connect and the read timeout apply here.
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            logger.error("==> scanSSLStrip getResponseCode failed", e);
            connection.disconnect();
            resultConsumer.accept(new ScanResult2(4));
            return;
        }
        // A redirect that points to a plain HTTP location indicates stripped TLS.
        if (responseCode >= 300 && responseCode < 400) {
            String location = connection.getHeaderField("Location");
            if (location == null) {
                // Falls back to the lowercase header name when the first lookup returns nothing.
                location = connection.getHeaderField("location");
            }
            if (location != null && location.startsWith("http://")) {
                resultConsumer.accept(new ScanResult2(1, helper.context.getString(R.string.text_sslstrip_risk_detect)));
            } else {
                resultConsumer.accept(new ScanResult2(4));
            }
        } else {
            resultConsumer.accept(new ScanResult2(4));
        }
        connection.disconnect();
    }
}
