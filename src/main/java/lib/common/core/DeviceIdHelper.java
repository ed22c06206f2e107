package lib.common.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's own device id: a random UUID made on first use and kept in the "main" preferences, so it
 * stays the same for the life of the install. No hardware identifier is read.
 */
public class DeviceIdHelper {
    public static final String KEY_DEVICE_ID = "device_id";

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
