package billing;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import common.Logger;
import iap.QueryException;
import license.SubscriptionInfo;

/**
 * Client of the licence server that confirms Play purchases. The server address is a setting
 * ("server_url" in the "license" preferences), empty in this build: without a server every query
 * is refused with a QueryException, so no licence is ever granted by it. With an address, each
 * call POSTs a JSON object to a path under it and reads a JSON answer; the server must say
 * {"ok": true}, else the query is refused.
 */
public class LicenseApi {
    public static final Logger logger = new Logger("LicenseApi");
    public static final String KEY_SERVER_URL = "server_url";
    public static final int TIMEOUT_MS = 10000;

    public final Client client;

    public LicenseApi(Context context) {
        this.client = new Client(context);
    }

    /** The calls to the licence server. */
    public static class Client {
        public final Context context;

        public Client(Context context) {
            this.context = context;
        }

        /** Address of the licence server; empty when none is set. */
        public String getServerUrl() {
            String url = context == null ? "" : context.getSharedPreferences("license", Context.MODE_PRIVATE).getString(KEY_SERVER_URL, "");
            return url == null ? "" : url;
        }

        /** Asks whether a subscription is active, and until when. */
        public SubscriptionInfo querySubscription(String packageName, String productId, String purchaseToken, String adId)
                throws IOException, QueryException {
            JSONObject answer = post("/subscription/query", request(packageName, productId, purchaseToken, adId));
            SubscriptionInfo info = new SubscriptionInfo();
            info.productId = productId;
            info.purchaseToken = purchaseToken;
            info.isActive = answer.optBoolean("is_active", false);
            info.expiryTime = answer.optLong("expiry_time", 0L);
            info.type = answer.optInt("license_type", 2);
            info.status = info.isActive ? 1 : 0;
            return info;
        }

        /** Asks the server to confirm a one-time purchase; refused unless the server confirms it. */
        public void confirmInAppPurchase(String packageName, String productId, String purchaseToken) throws IOException, QueryException {
            post("/inapp/confirm", request(packageName, productId, purchaseToken, null));
        }

        /** Reports an order (kind 2 subscription, 3 one-time purchase). */
        public void reportOrder(int kind, String orderId, String purchaseToken) throws IOException, QueryException {
            JSONObject body = request(null, null, purchaseToken, null);
            try {
                body.put("kind", kind);
                body.put("order_id", orderId);
            } catch (JSONException e) {
                throw new QueryException(e.getMessage());
            }
            post("/order/report", body);
        }

        private static JSONObject request(String packageName, String productId, String purchaseToken, String adId) {
            JSONObject body = new JSONObject();
            try {
                body.put("package_name", packageName);
                body.put("product_id", productId);
                body.put("purchase_token", purchaseToken);
                body.put("ad_id", adId);
            } catch (JSONException e) {
                logger.error("Fail to build request", e);
            }
            return body;
        }

        /** POSTs a JSON object to the server and returns its answer, which must say "ok". */
        public JSONObject post(String path, JSONObject body) throws IOException, QueryException {
            String serverUrl = getServerUrl();
            if (TextUtils.isEmpty(serverUrl)) {
                throw new QueryException("No licence server: " + path + " refused");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new QueryException("Licence server answered " + code + " to " + path);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                }
                JSONObject answer = new JSONObject(bytes.toString("UTF-8"));
                if (!answer.optBoolean("ok", false)) {
                    throw new QueryException("Licence server refused " + path + ": " + answer.optString("error"));
                }
                return answer;
            } catch (JSONException e) {
                throw new QueryException("Bad answer of the licence server to " + path);
            } finally {
                connection.disconnect();
            }
        }
    }
}
