// Stand-in for Firebase Crashlytics' JSON encoder, under the name the app's merged dispatcher classes use; only the
// members they call.
package encoding;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/** Writes a value (a crash report, a map, a list, text, a number ...) as JSON. */
public final class JsonEncoder {
    public void encode(Object value, Writer writer) throws IOException {
        writer.write(String.valueOf(toJson(value)));
    }

    private static Object toJson(Object value) {
        if (value instanceof report.CrashReport) {
            return new JSONObject(((report.CrashReport) value).fields);
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            return new JSONArray((Collection<?>) value);
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value;
        }
        return JSONObject.quote(String.valueOf(value));
    }
}
