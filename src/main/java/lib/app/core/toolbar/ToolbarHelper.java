package lib.app.core.toolbar;

import android.content.Context;

/** Whether the notification toolbar is on: "notification_toolbar_enabled" in the "toolbar" preferences, on by default. */
public class ToolbarHelper {

    public static boolean isToolbarEnabled(Context context) {
        return context.getSharedPreferences("toolbar", Context.MODE_PRIVATE).getBoolean("notification_toolbar_enabled", true);
    }
}
