// Stand-in for Google Play Billing (com.android.billingclient; see b.java): the constants.
package com.android.billingclient.api;

/** Response codes of the billing client. */
public final class BillingClient {
    private BillingClient() {
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;

        private BillingResponseCode() {
        }
    }
}
