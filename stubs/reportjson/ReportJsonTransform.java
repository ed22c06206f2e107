// Stand-in for Firebase Crashlytics' report JSON transform, under the name the app's merged dispatcher classes use; only the
// members they call.
package reportjson;

import android.util.JsonReader;
import encoding.JsonEncoder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Turns crash reports into JSON (ENCODER) and JSON back into values (parseObject, ObjectParser). */
public final class ReportJsonTransform {
    public static final JsonEncoder ENCODER = new JsonEncoder();

    private ReportJsonTransform() {
    }

    /** Reads one JSON object into a map of its values (nested objects and arrays included). */
    public static Object parseObject(JsonReader reader) {
        try {
            return readValue(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object readValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), readValue(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(readValue(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER:
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }

    /** Parses one JSON object into a report part. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
