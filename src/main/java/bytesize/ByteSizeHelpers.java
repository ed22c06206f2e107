package bytesize;

/**
 * Size entries of byte-size lists.
 */
public final class ByteSizeHelpers {
    private ByteSizeHelpers() {
    }

    /** A labelled size. */
    public static final class ByteSizeEntry {
        public final String label;
        public final float size;

        public ByteSizeEntry(String label, float size) {
            this.label = label;
            this.size = size;
        }
    }
}
