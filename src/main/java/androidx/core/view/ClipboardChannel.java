package androidx.core.view;

import android.app.NotificationChannel;

/**
 * API-level outline: the clipboard reminder's notification channel ("clip_board").
 */
public final class ClipboardChannel {
    private ClipboardChannel() {
    }

    public static NotificationChannel create(CharSequence name, int importance) {
        return new NotificationChannel("clip_board", name, importance);
    }
}
