// Stand-in for the Facebook SDK's app events logger internals (anonymous app/device id), under the name the app's merged dispatcher classes use; only the
// members they call.
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

/** The anonymous id of this install: made once ("XZ" + a random UUID) and kept in the SDK's preferences. */
public final class k_2 {
    private k_2() {
    }

    public static synchronized String a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
        String id = prefs.getString("anonymousAppDeviceGUID", null);
        if (id == null) {
            id = "XZ" + UUID.randomUUID().toString();
            prefs.edit().putString("anonymousAppDeviceGUID", id).apply();
        }
        return id;
    }
}
