// Stand-in for the Facebook SDK's FeatureManager (com.facebook.internal.l_2, the shrunken name the
// app uses). Features are switched by Facebook's gatekeeper server, which this build never calls,
// so every feature is off.
package com.facebook.internal;

/**
 * a_2: told whether a feature is on (h(enabled)); b: the features; c(feature): whether it is on.
 */
public final class l_2 {
    private l_2() {
    }

    public interface a_2 {
        void h(boolean enabled);
    }

    public enum b {
        Core, AppEvents, CodelessEvents, RestrictiveDataFiltering, Instrument, CrashReport, CrashShield,
        ThreadCheck, ErrorReport, AnrReport, Monitoring, IapLogging, Login, Share
    }

    public static boolean c(b feature) {
        return false;
    }
}
