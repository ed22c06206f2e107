package fileloader;

import java.io.File;

/** Fetches files for its slaves; each slave learns its source and file, then runs its onReady. */
public class FileFetcher {

    /** One fetch: where the file came from, the file, and what runs once it is there. */
    public static class Slave {
        public FileSource source;
        public File file;
        public Runnable onReady;

        public boolean isReady() {
            return file != null;
        }
    }
}
