// Stand-in for the MoPub SDK (com.mopub), discontinued: the pieces the app's native ad renderer uses.
package com.mopub.common;

/** Argument checks. */
public final class Preconditions {
    private Preconditions() {
    }

    /** Throws NullPointerException when {@code reference} is null. */
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}
