package device;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Helper class for collections
 */
public final class CollectionUtils2 {

    /**
     * Null or empty lists yield false without calling the predicate.
     */
    public static boolean anyMatch(final List<?> list, Predicate predicate) {
        if(isEmpty(list)) return false;

        for(Object e : list){
            if(predicate.test(e)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Always returns a new list in iteration order, empty for a null or empty collection.
     */
    public static ArrayList filter(final Collection<?> collection, final Predicate predicate) {
        final ArrayList filtered = new ArrayList<>();
        if(isNotEmpty(collection)) {
            for (Object element : collection) {
                if (predicate.test(element))
                    filtered.add(element);
            }
        }

        return filtered;
    }

    public static boolean isEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(final Collection<?> collection) {
        return !isEmpty(collection);
    }

    //region      ::::::::::: BINARY OPERATION
    public interface BinaryOperation<T, U, R> {
        R apply(T t, U u);
    }

    /**
     * Left fold starting from initial. col must not be null, and an empty one returns initial.
     * Example: [1, 2, 3] with addition from 0 gives ((0 + 1) + 2) + 3 = 6.
     */
    public static Object fold(final Collection col, final Serializable initial, final BinaryOperation binaryOperation) {
        Object value = initial;
        final NotificationViewFactory notificationViewFactory = new NotificationViewFactory(binaryOperation, 0);
        for (final Object obj : col) {
            // Each step curries the accumulator, then applies the element.
            value = ((Function) notificationViewFactory.apply(value)).apply(obj);
        }
        return value;
    }

    //endregion   :::::::::::::::::
}
