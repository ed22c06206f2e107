package app.push;

import android.content.Context;

import org.json.JSONObject;

/**
 * Handles the action of a received push message ("notify_remind", "news" ...) with its data.
 */
public interface PushActionHandler {
    /** Returns true when the action was recognised and handled. */
    boolean handleAction(Context context, String action, JSONObject data);
}
