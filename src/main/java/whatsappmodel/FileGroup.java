package whatsappmodel;

import com.alsato.security.melmerel.model.FileInfo;

import java.util.HashSet;
import java.util.List;

/**
 * WhatsApp files of one date, and those of them chosen for cleaning.
 */
public class FileGroup {
    public final String name;
    public final List<FileInfo> files;
    public final HashSet<FileInfo> selectedFiles = new HashSet<>();

    public FileGroup(String name, List<FileInfo> files) {
        this.name = name;
        this.files = files;
    }

    public long getSize() {
        long size = 0;
        for (FileInfo file : files) {
            size += file.size;
        }
        return size;
    }
}
