package androidx.core.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * API-level outline: the toolbar's notification channel ("toolbar"), shown quietly.
 */
public final class b {
    private b() {
    }

    public static NotificationChannel d(CharSequence name) {
        return new NotificationChannel("toolbar", name, NotificationManager.IMPORTANCE_LOW);
    }
}
