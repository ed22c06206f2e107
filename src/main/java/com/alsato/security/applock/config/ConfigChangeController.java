package com.alsato.security.applock.config;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;

/**
 * Tells the running app lock monitor that its settings changed, so it reloads them. The code says
 * what changed (see the CHANGE_* constants); listeners are called on the caller's thread.
 */
public final class ConfigChangeController {
    public static final Logger2 log = Logger2.create(ConfigChangeController.class);

    public static final int CHANGE_LOCK_ENABLED = 1;
    public static final int CHANGE_LOCK_TYPE = 2;
    public static final int CHANGE_PASSWORD = 3;
    public static final int CHANGE_LOCKED_APPS = 4;
    public static final int CHANGE_HIDE_PATTERN_PATH = 5;
    public static final int CHANGE_RANDOM_KEYBOARD = 6;
    public static final int CHANGE_FINGERPRINT = 7;
    public static final int CHANGE_DELAY_LOCK = 8;
    public static final int CHANGE_BREAK_IN_ALERT = 11;
    public static final int CHANGE_WRONG_PASSWORD_COUNT = 12;
    public static final int CHANGE_DISGUISE = 13;
    public static final int CHANGE_DISGUISE_MODE = 14;
    public static final int CHANGE_VIBRATION = 15;

    /** Told about each change. */
    public interface Listener {
        void onConfigChanged(int changeCode, Context context);
    }

    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private ConfigChangeController() {
    }

    public static void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void notifyConfigChanged(int changeCode, Context context) {
        log.debug("Config changed: " + changeCode);
        for (Listener listener : listeners) {
            listener.onConfigChanged(changeCode, context);
        }
    }

    public static void notifyChanged(int changeCode, Context context) {
        notifyConfigChanged(changeCode, context);
    }
}
