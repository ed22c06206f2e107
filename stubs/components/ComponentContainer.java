// Stand-in for the component container of the app's Firebase-style SDK components, under the name the app's merged dispatcher classes use; only the
// members they call.
package components;

import java.util.Set;

/** The component container of the app's Firebase-style SDK components. */
public interface ComponentContainer {
    /** Every registered component of this type (none here). */
    default <T> Set<T> setOf(Class<T> type) {
        return java.util.Collections.emptySet();
    }
}
