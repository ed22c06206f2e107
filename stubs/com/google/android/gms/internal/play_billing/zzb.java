// Stand-in for Play Billing's internal logger (com.google.android.gms.internal.play_billing.zzb;
// the Play Billing library is not used here, see com.android.billingclient.api.b).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Logging helpers of the billing client: zzm logs verbose, zzo logs a warning with its cause. */
public final class zzb {
    private zzb() {
    }

    public static void zzm(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    public static void zzo(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
