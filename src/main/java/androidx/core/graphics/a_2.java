package androidx.core.graphics;

import android.app.NotificationChannel;

/**
 * API-level outline: a notification channel without vibration.
 */
public final class a_2 {
    private a_2() {
    }

    public static void q(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
