package photomodel;

import java.io.File;
import java.util.Objects;

/**
 * A photo on the device: its file, size, pixel size, when it was taken and its perceptual
 * (difference) hash used to find near-duplicates.
 */
public class Photo {
    public final File file;
    public final String path;
    public final long size;
    public int width;
    public int height;
    public long takenTime;
    public long hash;

    public Photo(File file) {
        this.file = file;
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.takenTime = file.lastModified();
    }

    public String getDebugInfo() {
        return "Size: " + width + "x" + height + ", " + size + " bytes, hash: " + Long.toHexString(hash);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && Objects.equals(path, ((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
