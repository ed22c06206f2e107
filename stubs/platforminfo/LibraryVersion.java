// Stand-in for one library name and version reported in the user agent, under the name the app's merged dispatcher classes use; only the
// members they call.
package platforminfo;

/** One library name and version reported in the user agent. */
public final class LibraryVersion {
    public final String name;
    public final String version;

    public LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
