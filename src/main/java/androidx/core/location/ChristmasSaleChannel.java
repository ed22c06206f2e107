package androidx.core.location;

import android.app.NotificationChannel;

/**
 * API-level outline: the Christmas sale push's notification channel ("christmas_sale").
 */
public final class ChristmasSaleChannel {
    private ChristmasSaleChannel() {
    }

    public static NotificationChannel create(CharSequence name, int importance) {
        return new NotificationChannel("christmas_sale", name, importance);
    }
}
