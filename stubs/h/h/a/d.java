// Stand-in for the console-logging library's entry point (obfuscated h.h.a.d, "init"), used by MainApplication.
package h.h.a;

/** Holds the configuration and printer set at start; {@link #c} logs through them. */
public class d {
    public static volatile h.h.a.a.a a;
    public static volatile h.h.a.h.a printer;

    /** Initializes the library with a configuration and a printer. */
    public static void b(h.h.a.a.a config, h.h.a.h.a p) {
        a = config;
        printer = p;
    }

    /** Logs a message at a level if the library was set up and the level reaches the configured one. */
    public static void c(int level, String message) {
        h.h.a.a.a config = a;
        h.h.a.h.a p = printer;
        if (config != null && p != null && level >= config.a) {
            p.a(level, config.b, message);
        }
    }
}
