package billing;

import android.content.Context;

import java.io.IOException;

import common.Logger;
import iap.QueryException;
import license.SubscriptionInfo;

/**
 * Client of the licence server that checks Play subscriptions. This build has no licence server:
 * the server address is a setting (serverUrl, empty by default) and, without a server, every
 * query is refused with a QueryException, so no licence is ever granted by it.
 */
public class LicenseApi {
    public static final Logger logger = new Logger("LicenseApi");

    public final Client client;

    public LicenseApi(Context context) {
        this.client = new Client();
    }

    /** The calls to the licence server. */
    public static class Client {
        /** Address of the licence server; none in this build. */
        public String serverUrl = "";

        public SubscriptionInfo querySubscription(String packageName, String productId, String purchaseToken, String adId)
                throws IOException, QueryException {
            throw new QueryException("No licence server: subscription " + productId + " not confirmed");
        }
    }
}
