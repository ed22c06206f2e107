// Stand-in for the Adtiny ads SDK (com.adtiny.core): the ads listener hub under its obfuscated name.
package com.adtiny.core;

import java.util.ArrayList;

/** Holds the registered ads listeners in {@link #a}; {@link AdsConfig} is its named face. */
public class e_2 {
    /** The registered listeners. */
    public final ArrayList a = new ArrayList();
}
