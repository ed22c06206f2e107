/*
 * Helpers shared by the ad wrappers: one reads the ad unit id from a JSON server-parameter string,
 * the other builds AdError objects that all carry one fixed domain.
 */
package ads.gam;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;

import org.json.JSONException;
import org.json.JSONObject;

public final class GamAdUtils {
    public static String parseAdUnitId(String serverParameters) {
        // Null or empty input returns null without parsing, and malformed JSON is logged and also
        // returns null.
        if (TextUtils.isEmpty(serverParameters)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(serverParameters);
            // optString does not return null for an absent key, so callers cannot rely on a null
            // check alone to detect a missing id.
            return json.optString("ad_unit_id");
        } catch (JSONException e) {
            Log.e("GamConstants", e.getMessage(), e);
            return null;
        }
    }

    @NonNull
    public static AdError createAdError(int errorCode, @NonNull String message) {
        // Only the code and the message vary between errors built here; the domain string is
        // always the same.
        return new AdError(errorCode, message, "com.google.ads.mediation.th.googletagmanager.customevent");
    }
}
