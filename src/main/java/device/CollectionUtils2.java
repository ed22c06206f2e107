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

    //region      ::::::::::: members the callers of this class's other names use
    public static boolean isListEmpty(final Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isMapEmpty(final java.util.Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmptyMap(final java.util.Map<?, ?> map) {
        return isMapEmpty(map);
    }

    public static boolean objectsEqual(final Object a, final Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Throws NullPointerException when value is null; returns it otherwise. */
    public static <T> T checkNotNull(final T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** The initial capacity of a hash table that holds expectedSize entries without growing. */
    public static int mapCapacity(final int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }

    /** The hash of key spread over the bits (so small tables use all of it); 0 for null. */
    public static int smearedHash(final Object key) {
        int h = key == null ? 0 : key.hashCode();
        return (int) (0x1b873593L * Integer.rotateLeft((int) (h * 0xcc9e2d51L), 15));
    }

    /** The name used to sort a label: without accents and lower-cased. */
    public static String toSortName(final String label) {
        if (label == null) {
            return null;
        }
        String decomposed = java.text.Normalizer.normalize(label.trim(), java.text.Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}+", "").toLowerCase(java.util.Locale.getDefault());
    }

    /** The readable label of a permission-like code: its last dotted part with underscores as spaces. */
    public static String getSortLabel(final String code) {
        if (code == null) {
            return null;
        }
        String name = code.substring(code.lastIndexOf('.') + 1).replace('_', ' ').trim();
        return name.isEmpty() ? code : name;
    }

    /** The layout a native ad card of a screen is shown with (the app's standard native ad layout). */
    public static adsmodel.NativeAdLayout nativeAdConfig() {
        return adsui.NativeAdStyles.defaultStyle();
    }
    //endregion   :::::::::::::::::
}
