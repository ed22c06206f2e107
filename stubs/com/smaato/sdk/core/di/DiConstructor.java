// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.di;

import java.util.HashMap;

/** Makes components from a registry, each once. */
public class DiConstructor {
    public final DiRegistry registry;
    private final HashMap<String, Object> instances = new HashMap<>();

    public DiConstructor(DiRegistry registry) {
        this.registry = registry;
    }

    /** The component registered under {@code name}, made once; null when none is registered. */
    public synchronized Object get(String name) {
        if (instances.containsKey(name)) {
            return instances.get(name);
        }
        ClassFactory<?> factory = registry.factories.get(name);
        Object instance = factory == null ? null : factory.get(this);
        instances.put(name, instance);
        return instance;
    }
}
