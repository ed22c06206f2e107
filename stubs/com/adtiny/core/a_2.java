// Stand-in for the Adtiny ads SDK (com.adtiny.core): the ad provider as the obfuscated callers see it.
package com.adtiny.core;

import android.app.Activity;

/** The ad provider seen through its obfuscated name; {@link AdProvider} implements it. */
public interface a_2 {
    /** Opens the provider's debugger screen from {@code activity}. */
    void k(Activity activity);
}
