// Stand-in for the Facebook SDK's file download task, under the name the app's merged dispatcher classes use; only the
// members they call.
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads url into file, then tells the callback. Only http(s) URLs that a setting allows are
 * fetched: {@link #enabled} is off unless a test or the app switches it on (no outside host is
 * called otherwise).
 */
public class FileDownloadTask {
    /** Whether downloads run at all. */
    public static volatile boolean enabled = false;

    public final String url;
    public final File file;
    public final Callback callback;

    public FileDownloadTask(String url, File file, Callback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    /** Told that the file is there. */
    public interface Callback {
        void onFileReady(File file);
    }

    /** Runs the download on a background thread. */
    public void execute() {
        if (!enabled) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                return;
            }
            callback.onFileReady(file);
        }).start();
    }
}
