// Stand-in for Firebase Performance's AndroidApplicationInfo message, under the name the app's merged dispatcher classes use; only the
// members they call.
package hl;

import com.google.protobuf.s_2;

/** The Android part of the application info: package name, SDK version and app version. */
public class a_2 {
    public String packageName;
    public String sdkVersion;
    public String versionName;

    public static s_2.a_2 G() {
        return new s_2.a_2(new a_2());
    }

    public static void A(a_2 info, String packageName) {
        info.packageName = packageName;
    }

    /** Sets the SDK version. */
    public static void B(a_2 info) {
        info.sdkVersion = "20.0.0";
    }

    public static void C(a_2 info, String versionName) {
        info.versionName = versionName;
    }
}
