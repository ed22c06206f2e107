package androidx.core.view;

import android.app.NotificationChannel;

/**
 * API-level outline: the clipboard reminder's notification channel ("clip_board").
 */
public final class i_2 {
    private i_2() {
    }

    public static NotificationChannel g(CharSequence name, int importance) {
        return new NotificationChannel("clip_board", name, importance);
    }
}
