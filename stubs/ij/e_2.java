// Stand-in for Firebase's app object (FirebaseApp), under the name the app's merged dispatcher classes use; only the
// members they call.
package ij;

import android.content.Context;

/** The Firebase app: a its application context, c its options (c.b the app id). */
public class e_2 {
    public final Context a;
    public final Options c;

    public e_2(Context context, Options options) {
        this.a = context;
        this.c = options;
    }

    /** Checks that the app is not deleted (it never is here). */
    public void a() {
    }

    /** The app's options. */
    public static final class Options {
        public final String b;

        public Options(String applicationId) {
            this.b = applicationId;
        }
    }
}
