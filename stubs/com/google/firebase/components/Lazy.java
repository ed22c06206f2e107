// Stand-in for com.google.firebase.components.Lazy (firebase-components): a value made on first get().
package com.google.firebase.components;

import java.util.concurrent.Callable;

/** Makes its value once, on the first get(), and returns the same value afterwards. */
public class Lazy<T> {
    private final Callable<T> provider;
    private volatile T instance;

    public Lazy(Callable<T> provider) {
        this.provider = provider;
    }

    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    try {
                        result = provider.call();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    instance = result;
                }
            }
        }
        return result;
    }
}
