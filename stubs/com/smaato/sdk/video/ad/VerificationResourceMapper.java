// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.video.vast.model.Verification;
import java.util.HashMap;

/** Maps verification scripts by vendor. */
public class VerificationResourceMapper {
    /** Adds {@code verification} to {@code byVendor} under its vendor and gives the map back. */
    @SuppressWarnings("unchecked")
    public static Object b(Verification verification, HashMap byVendor) {
        byVendor.put(verification.vendor, verification);
        return byVendor;
    }
}
