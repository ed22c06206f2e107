package config;

import android.content.Context;

/**
 * The billing settings of one billing manager: the app's licence public key that purchase
 * signatures are checked against. This build ships no key; an empty key makes every purchase
 * validation refuse.
 */
public class BillingConfig {
    public final Context context;
    public final String publicKey;

    public BillingConfig(Context context, String publicKey) {
        this.context = context;
        this.publicKey = publicKey == null ? "" : publicKey;
    }
}
