// Stand-in for Firebase Crashlytics' crash report, under the name the app's merged dispatcher classes use; only the
// members they call.
package report;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/** A crash report: its fields by name; CHARSET is the report text encoding. */
public class CrashReport {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public final Map<String, Object> fields = new LinkedHashMap<>();
}
