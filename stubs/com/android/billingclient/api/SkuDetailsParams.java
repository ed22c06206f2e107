// Stand-in for Google Play Billing (com.android.billingclient; see b.java): a product query.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** A query for the details of products of one type: a the type, b the product ids. */
public class SkuDetailsParams {
    public final String a;
    public final List<String> b;

    public SkuDetailsParams(String skuType, List<String> skus) {
        this.a = skuType;
        this.b = skus;
    }

    /** Builder with the fields the app sets: a the type, b the product ids; a() builds. */
    public static class Builder {
        public String a;
        public List<String> b;

        public SkuDetailsParams a() {
            if (a == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            if (b == null) {
                throw new IllegalArgumentException("SKU list must be set");
            }
            return new SkuDetailsParams(a, new ArrayList<>(b));
        }
    }
}
