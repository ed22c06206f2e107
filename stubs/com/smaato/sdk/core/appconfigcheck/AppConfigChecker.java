// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.appconfigcheck;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Checks that the app is set up as the SDK needs. */
public class AppConfigChecker {
    public final Context context;

    public AppConfigChecker(Context context) {
        this.context = context;
    }

    /** Whether the app holds {@code permission}. */
    public static boolean a(AppConfigChecker checker, String permission) {
        return checker.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app declares the activity {@code activityClass}. */
    public static boolean b(AppConfigChecker checker, Class activityClass) {
        return new Intent(checker.context, activityClass).resolveActivityInfo(checker.context.getPackageManager(), 0) != null;
    }
}
