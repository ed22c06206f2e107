// Stand-in for the Facebook SDK's thread-check handler, under the name the app's merged dispatcher classes use; only the
// members they call.
package threadcheck;

/** The Facebook SDK's thread-check handler. */
public final class ThreadCheckHandler {
    public static int flags;
}
