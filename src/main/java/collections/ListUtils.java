package collections;

import androidx.core.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;

/** List helpers. */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A new list of the elements of collection that predicate accepts, in order (empty for null). */
    public static <T> ArrayList<T> filter(Collection<T> collection, Predicate<? super T> predicate) {
        ArrayList<T> result = new ArrayList<>();
        if (collection != null) {
            for (T element : collection) {
                if (predicate.test(element)) {
                    result.add(element);
                }
            }
        }
        return result;
    }
}
