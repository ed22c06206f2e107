package sorting;

/**
 * Sort keys of app lists.
 */
public final class SortHelpers {
    private SortHelpers() {
    }

    /** An app's sort key: its label, then its value (larger first). */
    public static final class AppSortKey {
        public final String label;
        public final long value;

        public AppSortKey(String label, long value) {
            this.label = label;
            this.value = value;
        }

        public static int compareKeys(AppSortKey first, AppSortKey second) {
            int byValue = Long.compare(second.value, first.value);
            if (byValue != 0) {
                return byValue;
            }
            String a = first.label == null ? "" : first.label;
            String b = second.label == null ? "" : second.label;
            return a.compareToIgnoreCase(b);
        }
    }
}
