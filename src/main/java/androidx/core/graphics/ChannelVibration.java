package androidx.core.graphics;

import android.app.NotificationChannel;

/**
 * API-level outline: a notification channel without vibration.
 */
public final class ChannelVibration {
    private ChannelVibration() {
    }

    public static void disable(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
