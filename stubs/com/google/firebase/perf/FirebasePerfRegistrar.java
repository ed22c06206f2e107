// Stand-in for Firebase Performance Monitoring (firebase-perf, not used: traces need Google's servers).
package com.google.firebase.perf;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registrar of the performance component; there is no upload backend here, so a() gives null. */
public class FirebasePerfRegistrar implements ComponentRegistrar {

    public static Object a(Object container) {
        return null;
    }

    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
