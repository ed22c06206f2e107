package intents;

import android.content.Intent;

import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;

/**
 * Tracks intents whose work runs as a background task: the work is done once the task completes
 * ({@link #completeIntent}).
 */
public final class IntentTaskHelper {
    public static final Logger2 logger = new Logger2("IntentTaskHelper");
    private static final ConcurrentHashMap<Intent, Long> pending = new ConcurrentHashMap<>();

    private IntentTaskHelper() {
    }

    public static void startIntent(Intent intent) {
        pending.put(intent, System.currentTimeMillis());
    }

    public static boolean isPending(Intent intent) {
        return pending.containsKey(intent);
    }

    public static void completeIntent(Intent intent) {
        Long start = pending.remove(intent);
        logger.debug("Intent done: " + (intent == null ? null : intent.getAction())
                + (start == null ? "" : ", took " + (System.currentTimeMillis() - start) + "ms"));
    }
}
