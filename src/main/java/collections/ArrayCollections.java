package collections;

import java.util.Collection;

/** Helpers between arrays and collections. */
public final class ArrayCollections {

    private ArrayCollections() {
    }

    /** Adds every element of elements to collection; true when the collection changed. */
    public static <T> boolean addAll(Collection<? super T> collection, T[] elements) {
        boolean changed = false;
        for (T element : elements) {
            changed |= collection.add(element);
        }
        return changed;
    }
}
