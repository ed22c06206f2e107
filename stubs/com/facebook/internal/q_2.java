// Stand-in for the Facebook SDK's app settings manager (com.facebook.internal.q_2, the shrunken
// name the app uses). There is no Facebook server here, so no settings are ever fetched.
package com.facebook.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * b(appId) / f(appId, force): the fetched settings of the app, always null (never fetched);
 * f: callbacks waiting for the settings; c(): asks for the settings (nothing to fetch from).
 */
public final class q_2 {
    public static final List<Object> f = new ArrayList<>();

    private q_2() {
    }

    /** Settings of an app: b is the session timeout in seconds, e whether views are tracked. */
    public static final class Settings {
        public int b = 60;
        public boolean e;
    }

    /** Callback of a settings fetch. */
    public interface b {
        void onSuccess();
    }

    public static Settings b(String applicationId) {
        return null;
    }

    public static Settings f(String applicationId, boolean forceRequery) {
        return null;
    }

    /** Would start a fetch; with no server the waiting callbacks simply stay queued. */
    public static void c() {
    }
}
