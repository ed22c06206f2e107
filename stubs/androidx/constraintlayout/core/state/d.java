// Stand-in for the Facebook SDK's error-report switch (told whether ErrorReport is on), under the name the app's merged dispatcher classes use; only the
// members they call.
package androidx.constraintlayout.core.state;

import android.util.Log;

/**
 * Told by the feature check whether error reports are on (kind 10 = ErrorReport). This build has no
 * Facebook server to send reports to, so an enabled switch is only logged.
 */
public final class d implements com.facebook.internal.l_2.a_2 {
    public final int c;

    public d(int kind) {
        this.c = kind;
    }

    @Override
    public void h(boolean enabled) {
        if (enabled) {
            Log.d("ErrorReportHandler", "error reports on (kind " + c + "), nothing is sent in this build");
        }
    }
}
