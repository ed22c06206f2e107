// Stand-in for the registry of library versions reported in the user agent, under the name the app's merged dispatcher classes use; only the
// members they call.
package platforminfo;

import java.util.HashSet;
import java.util.Set;

/** The registry of library versions reported in the user agent. */
public final class LibraryRegistry {
    public static LibraryRegistry instance;
    public final Set<LibraryVersion> versions = new HashSet<>();
}
