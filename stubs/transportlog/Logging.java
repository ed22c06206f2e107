// Stand-in for the event transport library's log tag helper (renamed transportlog.Logging).
package transportlog;

/** Log tags of the transport runtime. */
public class Logging {

    public static String tag(String name) {
        return "TRuntime." + name;
    }
}
