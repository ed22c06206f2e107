// Stand-in for Firebase Cloud Messaging's app metadata helper (firebase-messaging not used).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Facts about the app that tokens are tied to; a() is the app's version code as text. */
public class Metadata {
    public final Context context;

    public Metadata(Context context) {
        this.context = context;
    }

    public synchronized String a() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Long.toString(info.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "0";
        }
    }
}
