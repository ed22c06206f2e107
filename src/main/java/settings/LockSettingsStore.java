package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsato.security.applock.business.lockingscreen.LockingScreenManager;

/**
 * Reads the lock screen settings ("app_lock" preferences) into a LaunchLockingConfig.
 */
public final class LockSettingsStore {
    public final Context context;

    public LockSettingsStore(Context context) {
        Context app = context.getApplicationContext();
        this.context = app == null ? context : app;
    }

    public void load(LockingScreenManager.LaunchLockingConfig config) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        config.lockType = sp.getInt("lock_type", 1);
        config.patternCodeHash = sp.getString("pattern_code_hash", null);
        config.pinCodeHash = sp.getString("pin_code_hash", null);
        config.fingerprintEnabled = sp.getBoolean("fingerprint_unlock_enabled", false);
        config.hidePatternPath = sp.getBoolean("hide_pattern_path_enabled", false);
        config.randomPasswordKeyboard = sp.getBoolean("random_password_keyboard_enabled", false);
        config.fakeForceStopEnabled = sp.getBoolean("disguise_enabled", false);
        config.vibrationFeedbackEnabled = sp.getBoolean("vibration_feedback_enabled", true);
    }
}
