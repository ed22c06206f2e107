package com.alsato.security.callassistant.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Call blocker settings, kept in the "call_assistant" preferences.
 */
public final class CallAssistantConfig {
    private CallAssistantConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("call_assistant", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isCallAssistantEnabled(Context context) {
        return prefs(context).getBoolean("call_assistant_enabled", false);
    }

    public static void setCallAssistantEnabled(Context context, boolean enabled) {
        put(context, "call_assistant_enabled", enabled);
    }

    /** Whether incoming calls are checked at all (the feature switch). */
    public static boolean isCallAssistantOn(Context context) {
        return isCallAssistantEnabled(context);
    }

    public static boolean isCallScreenEnabled(Context context) {
        return prefs(context).getBoolean("call_screen_enabled", true);
    }

    public static void setCallScreenEnabled(Context context, boolean enabled) {
        put(context, "call_screen_enabled", enabled);
    }

    public static boolean isBlockAllEnabled(Context context) {
        return prefs(context).getBoolean("block_all_enabled", false);
    }

    public static void setBlockAllEnabled(Context context, boolean enabled) {
        put(context, "block_all_enabled", enabled);
    }

    /** Block numbers that are not in the contacts. */
    public static boolean isContactFilterEnabled(Context context) {
        return prefs(context).getBoolean("contact_filter_enabled", false);
    }

    public static void setContactFilterEnabled(Context context, boolean enabled) {
        put(context, "contact_filter_enabled", enabled);
    }

    /** Show a popup when a call was blocked. */
    public static boolean isPopupEnabled(Context context) {
        return prefs(context).getBoolean("call_block_reminder_enabled", true);
    }

    public static boolean isCallBlockReminderEnabled(Context context) {
        return isPopupEnabled(context);
    }

    public static void setCallBlockReminderEnabled(Context context, boolean enabled) {
        put(context, "call_block_reminder_enabled", enabled);
    }

    /** Show the after-call screen when a call ends. */
    public static boolean isIdleAlertEnabled(Context context) {
        return prefs(context).getBoolean("call_idle_reminder_enabled", true);
    }

    public static boolean isCallIdleReminderEnabled(Context context) {
        return isIdleAlertEnabled(context);
    }

    public static void setCallIdleReminderEnabled(Context context, boolean enabled) {
        put(context, "call_idle_reminder_enabled", enabled);
    }

    public static void setPendingIdleAlert(Context context, boolean pending) {
        put(context, "pending_idle_alert", pending);
    }

    public static boolean hasPendingIdleAlert(Context context) {
        return prefs(context).getBoolean("pending_idle_alert", false);
    }

    public static void setPendingNumber(Context context, String number) {
        prefs(context).edit().putString("pending_number", number).apply();
    }

    public static String getPendingNumber(Context context) {
        return prefs(context).getString("pending_number", null);
    }

    public static void setPendingTime(Context context, long time) {
        prefs(context).edit().putLong("pending_time", time).apply();
    }

    public static long getPendingTime(Context context) {
        return prefs(context).getLong("pending_time", 0L);
    }

    public static void setBlockHistoryReadTime(Context context, long time) {
        prefs(context).edit().putLong("block_history_read_time", time).apply();
    }

    /** Records that the main page was opened (its first opening switches the feature on). */
    public static void onMainPageOpened(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.getBoolean("main_page_opened", false)) {
            sp.edit().putBoolean("main_page_opened", true).putBoolean("call_assistant_enabled", true).apply();
        }
    }
}
