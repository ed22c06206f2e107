// Stand-in for the user-agent string made from the registered library versions, under the name the app's merged dispatcher classes use; only the
// members they call.
package platforminfo;

import java.util.Set;

/** The user-agent string made from the registered library versions. */
public final class UserAgentPublisher {
    public final Set<LibraryVersion> libraryVersions;
    public final LibraryRegistry registry;

    public UserAgentPublisher(Set<LibraryVersion> libraryVersions, LibraryRegistry registry) {
        this.libraryVersions = libraryVersions;
        this.registry = registry;
    }
}
