package presentersupport;

import androidx.core.util.Predicate;

import java.util.Set;

import recyclebin.CleanFileEntry;

/**
 * Filters recycle bin entries by key: kind 1 keeps entries whose key is not in the set (what
 * remains after a delete or restore), any other kind keeps those in it.
 */
public final class KeyFilter implements Predicate<Object> {
    public final Set<String> keys;
    public final int kind;

    public KeyFilter(Set<String> keys, int kind) {
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        boolean contained = keys.contains(((CleanFileEntry) value).key);
        return kind == 1 ? !contained : contained;
    }
}
