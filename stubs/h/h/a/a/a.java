// Stand-in for the console-logging library's log configuration (obfuscated h.h.a.a.a), used by MainApplication.
package h.h.a.a;

/** A log configuration: the lowest android.util.Log priority written and the tag. */
public class a {
    public final int a;
    public final String b;

    public a(int logLevel, String tag) {
        this.a = logLevel;
        this.b = tag;
    }
}
