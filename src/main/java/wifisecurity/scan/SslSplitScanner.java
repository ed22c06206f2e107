/*
 * Checks for HTTPS interception by connecting to a configured test URL and matching the subjects
 * of the server certificates against a configured host name. An I/O failure and a match both give
 * ScanResult2(3); any other outcome carries the SSL-split risk message. Results go to the
 * presenter through a SwitchingConsumer, and the call blocks on the network.
 */
package wifisecurity.scan;

import android.content.Context;

import androidx.core.util.Consumer;

import app.calvovia.ui.SwitchingConsumer;

import com.alsato.security.antivirus.R;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter.ScanResultCallback;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.URL;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

import config.ConfigManager;
import model.ScanResult2;
import controller.WifiSecurityDbHelper;

public final class SslSplitScanner implements ScanResultCallback {
    public final WifiSecurityMainPresenter presenter;

    public SslSplitScanner(WifiSecurityMainPresenter wifiSecurityMainPresenter) {
        this.presenter = wifiSecurityMainPresenter;
    }

    @Override // com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter.ScanResultCallback
    public final void scan(Consumer consumer) {
        WifiSecurityMainPresenter wifiSecurityMainPresenter = this.presenter;
        WifiSecurityDbHelper helper = wifiSecurityMainPresenter.wifiManager;
        SwitchingConsumer resultConsumer = new SwitchingConsumer(1, wifiSecurityMainPresenter, consumer);
        Certificate[] serverCertificates;
        try {
            HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(ConfigManager.getInstance()
                    .getString("app", "SSLSplitTestUrl", "https://service.example/")).openConnection());
            try {
                connection.connect();
                // Certificates are only available after connecting, so connect must come first;
                // disconnect runs in finally even when either call throws.
                serverCertificates = connection.getServerCertificates();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            WifiSecurityDbHelper.gDebug.error("==> scanSSLSplit connect failed", e);
            // Returns at once, so no certificate is checked after a failed connection.
            resultConsumer.accept(new ScanResult2(3));
            return;
        }
        Context context = helper.context;
        // Also the result when the chain is empty or holds no X.509 certificate.
        ScanResult2 scanResult2 = new ScanResult2(1, context.getString(R.string.text_sslsplit_risk_detect));
        // The connection is trusted only if a certificate names the expected host.
        for (Certificate certificate : serverCertificates) {
            if (certificate instanceof X509Certificate) {
                Principal subjectDN = ((X509Certificate) certificate).getSubjectDN();
                // A substring test on the subject DN text: with the default setting, a name such
                // as "CN=service.example, O=Org" matches. The config value is read again for each
                // certificate.
                if (subjectDN != null && String.valueOf(subjectDN.getName())
                        .contains(ConfigManager.getInstance().getString("app", "SSLSplitTrustHostName", "service.example"))) {
                    scanResult2 = new ScanResult2(3);
                    break;
                }
                // A non-matching X.509 certificate keeps the risk result, and the loop moves on to
                // the next certificate.
                scanResult2 = new ScanResult2(1, context.getString(R.string.text_sslsplit_risk_detect));
            }
        }
        resultConsumer.accept(scanResult2);
    }
}
