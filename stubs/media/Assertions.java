// Stand-in for the media player library's assertion helpers, under the name the app's merged dispatcher classes use; only the
// members they call.
package media;

/** State checks. */
public final class Assertions {
    private Assertions() {
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
