// Stand-in for Google Play Billing (com.android.billingclient; see b.java): the result object an
// acknowledge-purchase callback receives, under its obfuscated name.
package com.android.billingclient.api;

/** Outcome of acknowledging a purchase: a the response code (0 OK), b the debug message. */
public class e_2 {
    public final int a;
    public final String b;

    public e_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
