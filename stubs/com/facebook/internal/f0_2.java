// Stand-in for the Facebook SDK's Utility class (com.facebook.internal.f0_2, the shrunken name the
// app uses): the few helpers the app's merged classes call.
package com.facebook.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.security.MessageDigest;

/**
 * t(algorithm, bytes): hex digest, or null if the algorithm is unknown; x(): whether data
 * processing is restricted for this user (it is not); l(context): the app's name; a(): clears the
 * SDK's cached state (nothing is cached here).
 */
public final class f0_2 {
    private f0_2() {
    }

    public static String t(String algorithm, byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] hash = digest.digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                builder.append(Integer.toHexString((b >> 4) & 0xf));
                builder.append(Integer.toHexString(b & 0xf));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean x() {
        return false;
    }

    public static String l(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        int labelRes = info.labelRes;
        return labelRes == 0 ? String.valueOf(info.nonLocalizedLabel) : context.getString(labelRes);
    }

    public static void a() {
    }
}
