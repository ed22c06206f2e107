// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.di;

/** Makes an object from the dependency container. */
public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}
