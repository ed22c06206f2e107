// Stand-in for the SDK's JSON reader helpers, under the name the app's merged dispatcher classes use; only the
// members they call.
package jsonparse;

import android.util.JsonReader;
import java.io.IOException;

/** The SDK's JSON reader helpers. */
public final class JsonDecoders {
    /** Reads one value from a JsonReader. */
    public interface ObjectReader<T> {
        T read(JsonReader reader) throws IOException;
    }

    /** Reads the next JSON value (object, array, string, number, boolean or null). */
    public static Object decode(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                java.util.Map<String, Object> map = new java.util.LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), decode(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                java.util.List<Object> list = new java.util.ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(decode(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextDouble();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
