// Stand-in for the console-logging library's configuration builder (obfuscated h.h.a.a.a_2), used by MainApplication.
package h.h.a.a;

/** Builds a {@link a}: a_4 is the log level (android.util.Log priority), b the tag. */
public class a_2 {
    public int a_4 = android.util.Log.VERBOSE;
    public String b = "X-LOG";

    public a a() {
        return new a(a_4, b);
    }
}
