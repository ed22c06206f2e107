// Stand-in for the Facebook SDK's crash-shield report folder, under the name the app's merged dispatcher classes use; only the
// members they call.
package shieldreports;

import java.io.File;

/** The Facebook SDK's crash-shield report folder. */
public final class ReportFiles {
    /** The report folder; there is none (reports are not kept), so null. */
    public static File getDirectory() {
        return null;
    }
}
