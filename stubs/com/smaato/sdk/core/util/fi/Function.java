// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util.fi;

/** Maps a value to another. */
public interface Function<T, R> {
    R apply(T t);
}
