// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.browser;

/** The web client callback of the browser presenter. */
public class a_2$a {
    public final a_2 this$0;

    public a_2$a(a_2 presenter) {
        this.this$0 = presenter;
    }
}
