// Stand-in for Google Play Billing (com.android.billingclient; see b.java): one product's details.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Product details: field a the original JSON, b the parsed JSON; a() is the product type. */
public class SkuDetails {
    public final String original;
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.original = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
        if (b.optString("productId").isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
    }

    /** The product type: "inapp" or "subs". */
    public String a() {
        return b.optString("type");
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getOriginalJson() {
        return original;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + original;
    }
}
