package lib.common.core.push;

import android.content.Context;

import java.util.Map;

import common.Logger;

/**
 * The app's push messaging entry: keeps the message and token handlers the app installs at start,
 * hands new push tokens to the token handler and incoming push data to the message handler.
 */
public class PushHelper {
    public static final Logger logger = new Logger("PushHelper");

    /** Handles the data of one push message; returns true when it acted on it. */
    public interface MessageHandler {
        boolean onMessage(Map<String, String> data);
    }

    /** Told about each new push token. */
    public interface TokenHandler {
        void onNewToken(Context context, String token);
    }

    public static volatile MessageHandler messageHandler;
    public static volatile TokenHandler tokenHandler;
    private static volatile PushHelper instance;

    public final Context context;

    private PushHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper(context);
                }
            }
        }
        return instance;
    }

    /** Tells the token handler (which keeps it) of a new token. */
    public void onTokenReceived(String token) {
        if (token == null || token.isEmpty()) {
            return;
        }
        logger.debug("Push token received");
        TokenHandler handler = tokenHandler;
        if (handler != null) {
            handler.onNewToken(context, token);
        }
    }

    /** Hands the data of a push message to the message handler; false when there is none. */
    public boolean handleMessage(Map<String, String> data) {
        MessageHandler handler = messageHandler;
        return handler != null && handler.onMessage(data);
    }
}
