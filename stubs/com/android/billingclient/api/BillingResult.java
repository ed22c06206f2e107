// Stand-in for Google Play Billing (com.android.billingclient; the app uses the obfuscated client
// internals, and billing needs the Play Store, so this build answers unpaid). A call's outcome.
package com.android.billingclient.api;

/** Response code (a) and debug message (b) of a billing call. 0 is OK. */
public class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
