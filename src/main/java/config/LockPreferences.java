package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsato.security.applock.config.ConfigChangeController;

/**
 * The app lock settings in the "app_lock" preferences. The password hash is kept per lock type:
 * "pattern_code_hash" for the pattern (type 1), "pin_code_hash" for the PIN (type 2); setting one
 * tells the lock monitor through {@link ConfigChangeController}.
 */
public final class LockPreferences {
    public static final int LOCK_TYPE_PATTERN = 1;
    public static final int LOCK_TYPE_PIN = 2;

    private static volatile LockPreferences instance;

    public final Context context;

    private LockPreferences(Context context) {
        this.context = context;
    }

    public static LockPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (LockPreferences.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new LockPreferences(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    private void put(String key, boolean value, int changeCode) {
        prefs().edit().putBoolean(key, value).apply();
        if (changeCode > 0) {
            ConfigChangeController.notifyConfigChanged(changeCode, context);
        }
    }

    public int getLockType() {
        return prefs().getInt("lock_type", LOCK_TYPE_PATTERN);
    }

    public void setLockType(int lockType) {
        prefs().edit().putInt("lock_type", lockType).apply();
        ConfigChangeController.notifyConfigChanged(ConfigChangeController.CHANGE_LOCK_TYPE, context);
    }

    /** Stores the password hash for the current lock type. */
    public void setLockPassword(String passwordHash) {
        String key = getLockType() == LOCK_TYPE_PIN ? "pin_code_hash" : "pattern_code_hash";
        prefs().edit().putString(key, passwordHash).apply();
        ConfigChangeController.notifyConfigChanged(ConfigChangeController.CHANGE_PASSWORD, context);
    }

    public void setLockPatternEnabled(boolean enabled) {
        put("lock_pattern_enabled", enabled, 0);
    }

    public void setLockEnabled(boolean enabled) {
        put("lock_enabled", enabled, ConfigChangeController.CHANGE_LOCK_ENABLED);
    }

    public boolean isLockEnabled() {
        return prefs().getBoolean("lock_enabled", false);
    }

    public void setHidePatternPath(boolean hide) {
        put("hide_pattern_path_enabled", hide, ConfigChangeController.CHANGE_HIDE_PATTERN_PATH);
    }

    public void setHidePatternPathEnabled(boolean hide) {
        setHidePatternPath(hide);
    }

    public void setRandomPasswordKeyboard(boolean random) {
        put("random_password_keyboard_enabled", random, ConfigChangeController.CHANGE_RANDOM_KEYBOARD);
    }

    public void setRandomPasswordKeyboardEnabled(boolean random) {
        setRandomPasswordKeyboard(random);
    }

    public void setDelayLockEnabled(boolean enabled) {
        put("delay_lock_enabled", enabled, ConfigChangeController.CHANGE_DELAY_LOCK);
    }

    public void setDisguiseLockEnabled(boolean enabled) {
        put("disguise_enabled", enabled, ConfigChangeController.CHANGE_DISGUISE_MODE);
    }

    public void setBreakInAlertEnabled(boolean enabled) {
        put("break_in_alert_enabled", enabled, ConfigChangeController.CHANGE_BREAK_IN_ALERT);
    }

    public boolean isBreakInAlertEnabled() {
        return prefs().getBoolean("break_in_alert_enabled", false);
    }

    /** Number of wrong entries before a break-in alert is recorded (default 2). */
    public int getWrongPasswordEntriesCount() {
        return prefs().getInt("wrong_password_entries_count", 2);
    }

    /** Keeps the question and the (already protected) answer for password recovery. */
    public void setSecurityQuestion(String question, String answer) {
        prefs().edit().putString("security_question", question).putString("encrypted_security_answer", answer).apply();
    }
}
