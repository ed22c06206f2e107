package androidx.core.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * API-level outline: the toolbar's notification channel ("toolbar"), shown quietly.
 */
public final class ToolbarChannel {
    private ToolbarChannel() {
    }

    public static NotificationChannel create(CharSequence name) {
        return new NotificationChannel("toolbar", name, NotificationManager.IMPORTANCE_LOW);
    }
}
