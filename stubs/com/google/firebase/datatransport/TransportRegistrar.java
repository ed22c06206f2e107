// Stand-in for com.google.firebase.datatransport.TransportRegistrar (firebase-datatransport, not
// used: the transport uploads to Google's servers).
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registrar of the transport factory; no transport backend here, so a() gives null. */
public class TransportRegistrar implements ComponentRegistrar {

    public static Object a(Object container) {
        return null;
    }

    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
