// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the
// per-app component that hands out one FirebaseRemoteConfig per namespace.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/** One FirebaseRemoteConfig per namespace of one app; b(namespace) gets it. */
public class RemoteConfigComponent {
    public static final String DEFAULT_NAMESPACE = "firebase";

    public final FirebaseApp app;
    public final Map<String, FirebaseRemoteConfig> frcNamespaceInstances = new HashMap<>();

    public RemoteConfigComponent(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the namespace, made on first use (the SDK's get). */
    public synchronized FirebaseRemoteConfig b(String namespace) {
        FirebaseRemoteConfig config = frcNamespaceInstances.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig(app, namespace);
            frcNamespaceInstances.put(namespace, config);
        }
        return config;
    }
}
