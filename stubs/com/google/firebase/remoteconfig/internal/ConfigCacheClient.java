// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the
// in-memory store of one set of values (defaults or activated).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Holds one ConfigContainer; c(container) replaces it and returns a finished task with it. */
public class ConfigCacheClient {
    public volatile ConfigContainer container;

    /** Stores the container (the SDK's put). */
    public Task<ConfigContainer> c(ConfigContainer configContainer) {
        this.container = configContainer;
        return Tasks.forResult(configContainer);
    }

    /** The stored container, or null (the SDK's getBlocking). */
    public ConfigContainer b() {
        return container;
    }
}
