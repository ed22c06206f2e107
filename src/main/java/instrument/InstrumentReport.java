package instrument;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A report of a problem the SDK noticed (for example a disallowed URL): its category, the details
 * and the file it is stored in.
 */
public class InstrumentReport {
    public final String category;
    public final String details;
    public final long timestamp;
    public final String fileName;

    public InstrumentReport(String details) {
        this.category = "Analysis";
        this.details = details;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.fileName = "analysis_log_" + timestamp + ".json";
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("category", category);
            json.put("details", details);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}
