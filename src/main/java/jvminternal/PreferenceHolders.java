// The class the shrinker merged from the app's preference holders and an RxJava check, which the
// app's Kotlin files import as kotlin.jvm.internal.x_2. It lives here because Robolectric loads the
// kotlin.* packages outside its sandbox, where android.* types cannot be reached.
package jvminternal;

import android.content.Context;
import android.content.SharedPreferences;

import config.RemoteConfig;

/**
 * notificationReminderPrefs: the "notification_reminder" preferences; antivirusPrefs: the "antivirus"
 * preferences; lastJunkCleanTime(context): when junk was last cleaned ("last_clean_junk_time" in
 * "junk_clean", 0 if never); checkBufferSize(n): a buffer size must be positive.
 */
public final class PreferenceHolders {
    public static final RemoteConfig notificationReminderPrefs = new RemoteConfig("notification_reminder");
    public static final RemoteConfig antivirusPrefs = new RemoteConfig("antivirus");

    private PreferenceHolders() {
    }

    public static long lastJunkCleanTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        return preferences == null ? 0L : preferences.getLong("last_clean_junk_time", 0L);
    }

    public static int checkBufferSize(int bufferSize) {
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        return bufferSize;
    }
}
