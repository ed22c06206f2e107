package fileaccess;

import java.io.File;

/** Turns a stored path (plain or "file://") into the file it names. */
public final class FileResolver {

    private FileResolver() {
    }

    /** The file at path, or null when the path is empty or the file does not exist. */
    public static File resolve(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        String plain = path.startsWith("file://") ? path.substring("file://".length()) : path;
        File file = new File(plain);
        return file.exists() ? file : null;
    }
}
