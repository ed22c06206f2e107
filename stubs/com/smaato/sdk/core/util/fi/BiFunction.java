// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util.fi;

/** Maps two values to one. */
public interface BiFunction<T, U, R> {
    R apply(T t, U u);
}
