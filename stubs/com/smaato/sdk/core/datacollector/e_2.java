// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.datacollector;

import android.content.Context;

/** Collects device data; holds the context. */
public class e_2 {
    public final Context a;

    public e_2(Context context) {
        this.a = context;
    }
}
