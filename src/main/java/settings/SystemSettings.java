package settings;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens screens of the system settings.
 */
public final class SystemSettings {
    private SystemSettings() {
    }

    /** Opens the system's accessibility settings (the generic list of accessibility services). */
    public static void openAccessibilitySettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
