package common;

/**
 * The index of an image request type: 1 (an image, or raw data when it is not one) gives 0, 2 (an
 * image only) gives 1, 3 (raw data) gives 2.
 */
public final class TypeIndex {
    public static final int TYPE_IMAGE_OR_RAW = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_RAW = 3;

    private TypeIndex() {
    }

    public static int ordinal(int type) {
        if (type == TYPE_IMAGE) {
            return 1;
        }
        if (type == TYPE_RAW) {
            return 2;
        }
        return 0;
    }
}
