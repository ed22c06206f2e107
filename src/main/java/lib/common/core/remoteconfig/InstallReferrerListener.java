package lib.common.core.remoteconfig;

import android.app.Application;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Records the install source once the install referrer service answers: the "utm_source" of the
 * referrer (or the whole referrer when it has none), then closes the connection.
 */
public class InstallReferrerListener implements InstallReferrerStateListener {
    public final Application application;

    public InstallReferrerListener(Application application) {
        this.application = application;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient client = InstallSourceRecorder.referrerClient;
        if (client == null) {
            return;
        }
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                String referrer = client.getInstallReferrer().getInstallReferrer();
                String source = referrer;
                if (referrer != null) {
                    String utmSource = Uri.parse("?" + referrer).getQueryParameter("utm_source");
                    if (utmSource != null && !utmSource.isEmpty()) {
                        source = utmSource;
                    }
                }
                InstallSourceRecorder.logger.debug("Install referrer: " + referrer);
                InstallSourceHelper.setInstallSource(application, source);
            } else {
                InstallSourceRecorder.logger.debug("Install referrer not available, code: " + responseCode);
            }
        } catch (Exception e) {
            InstallSourceRecorder.logger.error("Fail to read install referrer", e);
        } finally {
            client.endConnection();
            InstallSourceRecorder.referrerClient = null;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        InstallSourceRecorder.logger.debug("Install referrer service disconnected");
    }
}
