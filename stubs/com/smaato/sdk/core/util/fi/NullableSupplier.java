// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util.fi;

/** Supplies a value, which may be null. */
public interface NullableSupplier<T> {
    T get();
}
