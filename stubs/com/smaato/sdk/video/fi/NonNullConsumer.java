// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.fi;

/** Takes a value that is not null. */
public interface NonNullConsumer<T> {
    void accept(T t);
}
