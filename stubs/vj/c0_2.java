// Stand-in for Firebase Crashlytics' report with its session id and file (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package vj;

import java.io.File;

/** A report: c() the session id, b() the report file. */
public class c0_2 {
    public final String sessionId;
    public final File file;

    public c0_2(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }

    public String c() {
        return sessionId;
    }

    public File b() {
        return file;
    }
}
