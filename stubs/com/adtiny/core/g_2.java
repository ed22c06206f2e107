// Stand-in for the Adtiny ads SDK (com.adtiny.core): the registry of native ads that are alive.
package com.adtiny.core;

import java.util.ArrayList;

/** Keeps the native ads that were handed out and not destroyed yet. */
public final class g_2 {
    private static final g_2 INSTANCE = new g_2();

    /** The live native ads. */
    public final ArrayList<d.d_2<?, ?, ?>> a = new ArrayList<>();

    /** Returns the one registry. */
    public static g_2 a() {
        return INSTANCE;
    }
}
