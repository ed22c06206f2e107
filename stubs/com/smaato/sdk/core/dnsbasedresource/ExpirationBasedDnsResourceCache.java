// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.dnsbasedresource;

import java.util.Map;

/** Caches resources looked up by DNS. */
public class ExpirationBasedDnsResourceCache {
    /** Whether the cached resources are empty. */
    public static boolean c(Map resources) {
        return resources == null || resources.isEmpty();
    }
}
