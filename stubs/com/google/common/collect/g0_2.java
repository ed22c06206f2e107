// Stand-in for Guava's ImmutableList (obfuscated name g0_2), under the name the app's merged
// dispatcher classes use; only the members they call.
package com.google.common.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Guava's ImmutableList (obfuscated name): a list that cannot be changed. */
public class g0_2<E> extends java.util.AbstractList<E> {
    /** The empty list. */
    public static final g0_2 g = new g0_2();

    private final List<E> items;

    public g0_2() {
        this.items = Collections.emptyList();
    }

    private g0_2(List<E> items) {
        this.items = items;
    }

    /** An unchangeable copy of the elements. */
    public static <E> g0_2<E> copyOf(Collection<? extends E> elements) {
        return new g0_2<E>(Collections.unmodifiableList(new ArrayList<E>(elements)));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
