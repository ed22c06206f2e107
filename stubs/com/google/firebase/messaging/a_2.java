// Stand-in for Firebase Cloud Messaging's token store (obfuscated name a_2 in
// com.google.firebase.messaging; firebase-messaging itself is not used: tokens need Google's
// servers). Keeps tokens in the same preferences the SDK uses.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** The token store; field a is its preferences. Keys are "&lt;app prefix&gt;|T|&lt;scope&gt;|*". */
public class a_2 {
    public static final String PREFS_NAME = "com.google.android.gms.appid";

    public final SharedPreferences a;

    public a_2(Context context) {
        this.a = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String key(String appPrefix, String scope) {
        return appPrefix + "|T|" + scope + "|*";
    }

    /** The stored token of the app prefix and scope, or null. */
    public synchronized a_3 b(String appPrefix, String scope) {
        return a_3.b(a.getString(key(appPrefix, scope), null));
    }

    /** Stores a token with its app version and the current time. */
    public synchronized void c(String appPrefix, String scope, String token, String appVersion) {
        String encoded = a_3.a(System.currentTimeMillis(), token, appVersion);
        if (encoded != null) {
            a.edit().putString(key(appPrefix, scope), encoded).commit();
        }
    }

    public synchronized void deleteAll() {
        a.edit().clear().commit();
    }

    /** One stored token: a the token, b the app version it was made for, c when it was stored. */
    public static class a_3 {
        /** Tokens older than a week are refreshed, as in the SDK. */
        public static final long REFRESH_PERIOD_MILLIS = 7L * 24L * 60L * 60L * 1000L;

        public final String a;
        public final String b;
        public final long c;

        public a_3(String token, String appVersion, long timestamp) {
            this.a = token;
            this.b = appVersion;
            this.c = timestamp;
        }

        /** JSON text of a token, or null when it cannot be encoded. */
        public static String a(long timestamp, String token, String appVersion) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                Log.w("FirebaseMessaging", "Failed to encode token: " + e);
                return null;
            }
        }

        /** Parses stored text; null for null or unreadable text. */
        public static a_3 b(String encoded) {
            if (TextUtils.isEmpty(encoded)) {
                return null;
            }
            if (!encoded.startsWith("{")) {
                return new a_3(encoded, null, 0L);
            }
            try {
                JSONObject json = new JSONObject(encoded);
                return new a_3(json.getString("token"), json.optString("appVersion", null), json.getLong("timestamp"));
            } catch (JSONException e) {
                Log.w("FirebaseMessaging", "Failed to parse token: " + e);
                return null;
            }
        }

        /** True when the token was made for another app version or is older than a week. */
        public boolean needsRefresh(String appVersion) {
            return System.currentTimeMillis() > c + REFRESH_PERIOD_MILLIS || !TextUtils.equals(appVersion, b);
        }
    }
}
