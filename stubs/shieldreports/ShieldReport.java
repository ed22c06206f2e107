// Stand-in for one crash-shield report file, under the name the app's merged dispatcher classes use; only the
// members they call.
package shieldreports;

import java.io.File;

/** One crash-shield report file. */
public final class ShieldReport {
    public final File file;

    public ShieldReport(File file) {
        this.file = file;
    }

    public boolean isValid() {
        return file != null && file.isFile() && file.length() > 0;
    }

    @Override
    public String toString() {
        return file == null ? "" : file.getName();
    }
}
