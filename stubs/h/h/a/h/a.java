// Stand-in for the console-logging library's Android printer (obfuscated h.h.a.h.a), used by MainApplication.
package h.h.a.h;

/** Prints log lines to android.util.Log. */
public class a {
    public void a(int level, String tag, String message) {
        android.util.Log.println(level, tag, message == null ? "" : message);
    }
}
