// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served). There is
// no config server here: fetch brings nothing new, so every value comes from the defaults the app
// sets (or the static value when a key has no default).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Remote config of one namespace. Fields as the app reads them: a the context, c the background
 * executor, f the defaults cache, h_4 the value lookup.
 */
public class FirebaseRemoteConfig {
    public final Context a;
    public final FirebaseApp app;
    public final String namespace;
    public final Executor c;
    /** Activated (fetched) values; nothing is ever fetched here, so it stays empty. */
    public final ConfigCacheClient e = new ConfigCacheClient();
    /** Default values. */
    public final ConfigCacheClient f = new ConfigCacheClient();
    public final ConfigGetParameterHandler h_4 = new ConfigGetParameterHandler(e, f);
    public volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().a();

    public FirebaseRemoteConfig(FirebaseApp app, String namespace) {
        this.app = app;
        this.a = app.a;
        this.namespace = namespace;
        this.c = ExecutorsRegistrar.a.get();
    }

    /** The instance of the default app's "firebase" namespace. */
    public static FirebaseRemoteConfig getInstance() {
        return FirebaseApp.getInstance().d.a(RemoteConfigComponent.class).b(RemoteConfigComponent.DEFAULT_NAMESPACE);
    }

    /** No server: the fetch finishes with nothing new. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return fetch();
    }

    /** Nothing was fetched, so nothing is activated (false). */
    public Task<Boolean> activate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return h_4.f(key);
    }

    public String getString(String key) {
        return h_4.f(key).asString();
    }

    public long getLong(String key) {
        FirebaseRemoteConfigValue value = h_4.f(key);
        try {
            return value.asLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        FirebaseRemoteConfigValue value = h_4.f(key);
        try {
            return value.asDouble();
        } catch (IllegalArgumentException e) {
            return 0.0;
        }
    }

    public boolean getBoolean(String key) {
        FirebaseRemoteConfigValue value = h_4.f(key);
        try {
            return value.asBoolean();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : h_4.keys(null)) {
            all.put(key, h_4.f(key));
        }
        return all;
    }
}
