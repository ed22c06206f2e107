// Stand-in for the social SDK's install event body builder (renamed installevents.InstallEventJson).
package installevents;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON body of an install event. */
public class InstallEventJson {

    /** The event kinds. */
    public enum ActivityType {
        MOBILE_INSTALL_EVENT, CUSTOM_APP_EVENTS
    }

    public static JSONObject build(ActivityType type, Object attributionIds, Object anonymousId, boolean limitEventUsage, Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("event", type == ActivityType.MOBILE_INSTALL_EVENT ? "MOBILE_APP_INSTALL" : "CUSTOM_APP_EVENTS");
        json.put("application_tracking_enabled", !limitEventUsage);
        if (anonymousId != null) {
            json.put("anon_id", String.valueOf(anonymousId));
        }
        if (context != null) {
            json.put("application_package_name", context.getPackageName());
        }
        return json;
    }
}
