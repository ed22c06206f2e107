// Stand-in for the Facebook SDK's model file store, under the name the app's merged dispatcher classes use; only the
// members they call.
package ml;

import java.io.File;

/** Where model and rule files are kept: a "facebook_ml" directory under the directory set by the app. */
public final class RuleStore {
    /** Base directory (set by the app, e.g. its files dir); the temp dir when not set. */
    public static volatile File baseDir;

    private RuleStore() {
    }

    public static File directory() {
        File base = baseDir != null ? baseDir : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "facebook_ml");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
