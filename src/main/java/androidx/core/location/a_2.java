package androidx.core.location;

import android.app.NotificationChannel;

/**
 * API-level outline: the Christmas sale push's notification channel ("christmas_sale").
 */
public final class a_2 {
    private a_2() {
    }

    public static NotificationChannel f(CharSequence name, int importance) {
        return new NotificationChannel("christmas_sale", name, importance);
    }
}
