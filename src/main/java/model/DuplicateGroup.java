package model;

import com.alsato.security.elvifen.model.FileInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Files with identical content (same size and same MD5), and the ones chosen for deletion.
 */
public class DuplicateGroup {
    public final long id;
    public final List<FileInfo> files;
    public final HashSet<FileInfo> selectedFiles = new HashSet<>();
    /** MD5 of the content, as hex. */
    public final String hash;

    public DuplicateGroup(long id, String hash, List<FileInfo> files) {
        this.id = id;
        this.hash = hash;
        this.files = new ArrayList<>(files);
    }

    /** Size of one copy. */
    public long getFileSize() {
        return files.isEmpty() ? 0 : files.get(0).fileSize;
    }

    /** Bytes taken by the extra copies. */
    public long getWastedSize() {
        return files.size() <= 1 ? 0 : getFileSize() * (files.size() - 1);
    }
}
