// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): one value.
package com.google.firebase.remoteconfig;

/** One remote config value with its source (0 static, 1 default, 2 remote). */
public interface FirebaseRemoteConfigValue {
    String asString();

    long asLong();

    double asDouble();

    boolean asBoolean();

    int getSource();
}
