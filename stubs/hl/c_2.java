// Stand-in for Firebase Performance's ApplicationInfo message, under the name the app's merged dispatcher classes use; only the
// members they call.
package hl;

import com.google.protobuf.s_2;

/** The application info: the Firebase app id and the Android info. */
public class c_2 {
    public String appId;
    public hl.a_2 androidInfo;

    public static a_2 L() {
        return new a_2(new c_2());
    }

    public static void A(Object info, String appId) {
        ((c_2) info).appId = appId;
    }

    public static void E(Object info, hl.a_2 androidInfo) {
        ((c_2) info).androidInfo = androidInfo;
    }

    /** Builds an ApplicationInfo. */
    public static class a_2 extends s_2.a_2 {
        public a_2(Object message) {
            super(message);
        }
    }
}
