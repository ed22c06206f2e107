// Stand-in for an obfuscated Firebase Remote Config internal (R8 package h.m.d.a0 =
// com.google.firebase.remoteconfig): the Callable that applies new settings.
package h.m.d.a0;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

/** Applies the settings to the remote config when called; returns null. */
public final class a implements Callable<Void> {
    public final FirebaseRemoteConfig a;
    public final FirebaseRemoteConfigSettings b;

    public a(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.a = remoteConfig;
        this.b = settings;
    }

    @Override
    public Void call() {
        a.settings = b;
        return null;
    }
}
