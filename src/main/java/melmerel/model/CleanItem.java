package melmerel.model;

import com.alsato.security.melmerel.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of the WhatsApp cleaner's main list (junk, images, videos, voice notes, audio,
 * documents) with its files and their total size. Junk is cleaned at once; the other kinds open
 * the file list.
 */
public class CleanItem {
    public static final int TYPE_JUNK = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE_NOTE = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_DOCUMENT = 5;

    public final int type;
    public final List<FileInfo> files;
    public long size;

    public CleanItem(int type, List<FileInfo> files) {
        this.type = type;
        this.files = files == null ? new ArrayList<>() : files;
        long total = 0;
        for (FileInfo file : this.files) {
            total += file.size;
        }
        this.size = total;
    }

    public int getCount() {
        return files.size();
    }
}
