package licenses;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's licence as the app stores it: its type (1 free; 2 and up the paid kinds), its status
 * (1 confirmed; anything else pending), where it came from, and for a subscription its period.
 * Only a confirmed paid licence counts as pro.
 */
public class License {
    public static final int TYPE_FREE = 1;
    public static final int STATUS_OK = 1;

    public int type = TYPE_FREE;
    public int status;
    public int source;

    public boolean isPro() {
        return type > TYPE_FREE && status == STATUS_OK;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("status", status);
        json.put("source", source);
        return json;
    }

    /** A licence from its stored JSON (a subscription when it has a period), or null when unreadable. */
    public static License fromJson(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            License license;
            if (json.has("start_time")) {
                SubscriptionLicense sub = new SubscriptionLicense();
                sub.startTime = json.optLong("start_time");
                sub.endTime = json.optLong("end_time");
                license = sub;
            } else {
                license = new License();
            }
            license.type = json.optInt("type", TYPE_FREE);
            license.status = json.optInt("status", 0);
            license.source = json.optInt("source", 0);
            return license;
        } catch (JSONException e) {
            return null;
        }
    }
}
