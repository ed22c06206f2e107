package intents;

import android.content.Intent;

import logging.Logger2;

/**
 * Intents whose work runs as a background task: {@link #completeIntent} records that the task
 * completed.
 */
public final class IntentTaskHelper {
    public static final Logger2 logger = new Logger2("IntentTaskHelper");

    private IntentTaskHelper() {
    }

    public static void completeIntent(Intent intent) {
        logger.debug("Intent done: " + (intent == null ? null : intent.getAction()));
    }
}
