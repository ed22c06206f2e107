package lib.app.core.application;

import android.content.Context;

import common.Logger;
import lib.common.core.push.PushHelper;

/** Keeps the push token the messaging service hands out, in the "push" preferences ("push_token"). */
public class AppPushTokenHandler implements PushHelper.TokenHandler {
    public static final Logger logger = new Logger("AppPushTokenHandler");

    @Override
    public void onNewToken(Context context, String token) {
        logger.debug("New push token");
        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("push_token", token).apply();
    }
}
