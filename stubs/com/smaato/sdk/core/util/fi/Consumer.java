// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util.fi;

/** Takes a value. */
public interface Consumer<T> {
    void accept(T t);
}
