// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util.fi;

/** Maps a value, which may be null, to another, which may be null. */
public interface NullableFunction<T, R> {
    R apply(T t);
}
