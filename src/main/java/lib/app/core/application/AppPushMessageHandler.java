package lib.app.core.application;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.lifecycle.PushBroadcastHandler;
import common.Logger;
import lib.common.core.push.PushHelper;

/**
 * Handles the data of a push message: the "action" value picks the job ("notify_remind", "news",
 * "christmas_sale" ...) and the optional "data" value holds its JSON parameters; both are handed to
 * the app's {@link PushBroadcastHandler}.
 */
public class AppPushMessageHandler implements PushHelper.MessageHandler {
    public static final Logger logger = new Logger("AppPushMessageHandler");

    public final Context context;

    public AppPushMessageHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean onMessage(Map<String, String> data) {
        if (data == null) {
            return false;
        }
        String action = data.get("action");
        if (action == null || action.isEmpty()) {
            logger.debug("Push message without action");
            return false;
        }
        JSONObject params = null;
        String json = data.get("data");
        if (json != null && !json.isEmpty()) {
            try {
                params = new JSONObject(json);
            } catch (Exception e) {
                logger.error("Bad push data: " + json, e);
            }
        }
        return new PushBroadcastHandler().handleAction(context, action, params);
    }
}
