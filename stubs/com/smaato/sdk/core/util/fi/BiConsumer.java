// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util.fi;

/** Takes two values. */
public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
