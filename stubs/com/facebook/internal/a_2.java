// Stand-in for the Facebook SDK's attribution identifiers (AttributionIdentifiers), under the name the app's merged dispatcher classes use; only the
// members they call.
package com.facebook.internal;

import android.content.Context;

/**
 * The device's attribution ids. This build reads no advertising id or Facebook attribution id (no
 * Play services ad-id provider, no Facebook app), so they are null.
 */
public final class a_2 {
    public String androidInstallerPackage;
    public boolean limitTracking;

    /** The static part (the SDK's Companion): a(context) gives the ids of this device. */
    public static final class a_3 {
        private a_3() {
        }

        public static a_2 a(Context context) {
            a_2 ids = new a_2();
            ids.androidInstallerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return ids;
        }
    }
}
