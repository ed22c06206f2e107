package fileprovider;

import java.io.File;

/** Fetches a file (from a cache or a source) and tells its callback when the file is ready. */
public class FileRequester {
    /** Hears that the requested file is ready. */
    public interface Callback {
        void onFileReady(File file);
    }

    /** Hands {@code file} to the callback when it exists. */
    public void request(File file, Callback callback) {
        if (file != null && file.exists()) {
            callback.onFileReady(file);
        }
    }
}
