// Stand-in for Firebase Crashlytics' report file (name and contents), under the name the app's merged dispatcher classes use; only the
// members they call.
package report;

/** A file attached to a crash report. */
public final class ReportFile {
    public final String filename;
    public final byte[] contents;

    public ReportFile(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
