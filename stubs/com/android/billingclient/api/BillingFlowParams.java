// Stand-in for Google Play Billing (com.android.billingclient; see b.java): a purchase request.
package com.android.billingclient.api;

import java.util.ArrayList;

/** What to buy: the product details, with the obfuscated account and profile ids. */
public class BillingFlowParams {
    public final String obfuscatedAccountId;
    public final String obfuscatedProfileId;
    public final ArrayList<SkuDetails> skuDetailsList;

    public BillingFlowParams(Builder builder) {
        this.obfuscatedAccountId = builder.a;
        this.obfuscatedProfileId = builder.b;
        this.skuDetailsList = builder.c;
    }

    /** Builder with the fields the app sets: a account id, b profile id, c product details; a() builds. */
    public static class Builder {
        public String a;
        public String b;
        public ArrayList<SkuDetails> c;

        public BillingFlowParams a() {
            if (c == null || c.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (SkuDetails details : c) {
                if (details == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            return new BillingFlowParams(this);
        }
    }
}
