package androidx.core.view;

import android.app.NotificationChannel;

/**
 * API-level outlines: the app diary's notification channel ("app_diary"), and making a channel
 * silent (no sound).
 */
public final class AppDiaryChannel {
    private AppDiaryChannel() {
    }

    public static NotificationChannel create(CharSequence name, int importance) {
        return new NotificationChannel("app_diary", name, importance);
    }

    public static void mute(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
