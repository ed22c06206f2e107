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

    public String getUserAgent() {
        StringBuilder builder = new StringBuilder();
        for (LibraryVersion version : libraryVersions) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(version.name).append('/').append(version.version);
        }
        return builder.toString();
    }
}
