// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util.fi;

/** Tests a value. */
public interface Predicate<T> {
    boolean test(T t);
}
