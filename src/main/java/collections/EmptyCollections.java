package collections;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Shared immutable empty collections. */
public final class EmptyCollections {
    public static final Set<Object> emptySet = Collections.emptySet();
    public static final List<Object> emptyList = Collections.emptyList();
    public static final Map<Object, Object> emptyMap = Collections.emptyMap();

    private EmptyCollections() {
    }
}
