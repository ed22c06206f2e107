// Stand-in for Firebase Crashlytics NDK (not used: native crash reports need Google's servers).
package com.google.firebase.crashlytics.ndk;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registrar of the native crash component; there is no native component here, so a() gives null. */
public class CrashlyticsNdkRegistrar implements ComponentRegistrar {

    /** Builds the native component for the container: none in this build. */
    public static Object a(CrashlyticsNdkRegistrar registrar, Object container) {
        return null;
    }

    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
