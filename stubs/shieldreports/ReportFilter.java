// Stand-in for the filter of crash-shield report files, under the name the app's merged dispatcher classes use; only the
// members they call.
package shieldreports;

import java.io.File;

/** The filter of crash-shield report files. */
public final class ReportFilter implements java.io.FileFilter {
    public final int kind;

    public ReportFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().startsWith("shield_log_") && file.getName().endsWith(".json");
    }
}
