// Stand-in for the Adtiny ads SDK (com.adtiny.core): the hub of ads listeners a provider is built with.
package com.adtiny.core;

import java.util.ArrayList;

/**
 * The ads listener hub handed to ad providers. {@link #listeners} is the same list as {@link #a};
 * it holds {@link AdHelper.AdListener2} objects.
 */
public class AdsConfig extends e_2 {
    /** The registered listeners (raw: callers read them as AdListener or AdListener2). */
    public final ArrayList listeners = a;
}
