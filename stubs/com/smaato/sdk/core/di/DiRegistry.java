// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.LinkedHashSet;

/** The registry of component factories and of the modules that were added. */
public class DiRegistry {
    public final HashMap<String, ClassFactory<?>> factories = new HashMap<>();
    public final LinkedHashSet<String> modules = new LinkedHashSet<>();

    public void addModule(String module) {
        modules.add(module);
    }
}
