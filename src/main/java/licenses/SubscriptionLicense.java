package licenses;

import org.json.JSONException;
import org.json.JSONObject;

/** A subscription licence: pro only while confirmed and inside its period (start to end time, ms). */
public class SubscriptionLicense extends License {
    public long startTime;
    public long endTime;

    @Override
    public boolean isPro() {
        long now = System.currentTimeMillis();
        return super.isPro() && now >= startTime && now < endTime;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("start_time", startTime);
        json.put("end_time", endTime);
        return json;
    }
}
