/*
 * Key for a file path that also serves as an ApkFileModel for Glide. The absolute path is both its
 * disk-cache digest input and its identity for equals and hashCode, so two keys with the same
 * absolute path are equal.
 */
package app.key;

import androidx.annotation.NonNull;

import java.io.File;
import java.security.MessageDigest;
import java.util.Objects;

import glidemodel.ApkFileModel;

public final class FileKey extends BaseKey implements ApkFileModel
{
    public final File   file;
    public       String signature;
    public       int    version;

    public FileKey(String path)
    {
        super(2);
        this.file = new File(path);
    }

    @Override    // ApkFileModel
    public final String getPath()
    {
        return file.getAbsolutePath();
    }

    @Override     // Key
    public final void updateDiskCacheKey(@NonNull final MessageDigest messageDigest)
    {
        if (getPath() != null) {
            // Glide's Key.CHARSET fixes the encoding, so the digest does not depend on the
            // device's default charset.
            messageDigest.update(
                    getPath().getBytes(
                            com.bumptech.glide.load.Key.CHARSET));
        }
    }

    @Override    // Object
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof FileKey)) return false;
        FileKey fileKey = (FileKey) o;
        return Objects.equals(getPath()
                                      , fileKey.getPath());
    }

    @Override    // Object
    public final int hashCode()
    {
        return Objects.hash(getPath());
    }
}
