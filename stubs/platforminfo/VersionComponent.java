// Stand-in for a library version read from the app's context, under the name the app's merged dispatcher classes use; only the
// members they call.
package platforminfo;

/** A library version read from the app's context. */
public final class VersionComponent {
    /** Reads the version from a context. */
    public interface Extractor<T> {
        String extract(T context);
    }
}
