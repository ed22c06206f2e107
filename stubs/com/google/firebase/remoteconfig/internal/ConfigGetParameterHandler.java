// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): looks a
// key up in the activated values, then in the defaults.
package com.google.firebase.remoteconfig.internal;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

/** Reads values from the activated set first (source 2), then the defaults (source 1), else static (0). */
public class ConfigGetParameterHandler {
    public final ConfigCacheClient activatedCache;
    public final ConfigCacheClient defaultsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activatedCache, ConfigCacheClient defaultsCache) {
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
    }

    private static String read(ConfigCacheClient cache, String key) {
        ConfigContainer container = cache.b();
        if (container == null) {
            return null;
        }
        return container.configs.has(key) ? container.configs.optString(key, null) : null;
    }

    /** The value of key (the SDK's getValue). */
    public FirebaseRemoteConfigValue f(String key) {
        String activated = read(activatedCache, key);
        if (activated != null) {
            return new FirebaseRemoteConfigValueImpl(activated, 2);
        }
        String fallback = read(defaultsCache, key);
        if (fallback != null) {
            return new FirebaseRemoteConfigValueImpl(fallback, 1);
        }
        return new FirebaseRemoteConfigValueImpl("", 0);
    }

    /** Every key that has a value in either set, sorted. */
    public Set<String> keys(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (ConfigCacheClient cache : new ConfigCacheClient[]{activatedCache, defaultsCache}) {
            ConfigContainer container = cache.b();
            if (container == null) {
                continue;
            }
            Iterator<String> it = container.configs.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (prefix == null || key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }
}
