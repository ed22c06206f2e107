package lib.platform.common.util;

/** Array helpers. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** True when array holds value (equal text, case-sensitive). */
    public static boolean contains(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
