package glidemodel;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An APK file as a model for the image loader (its icon is read from the file). As a cache key it
 * is identified by its path unless the implementation says otherwise.
 */
public interface ApkFileModel extends Key {
    String getPath();

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        String path = getPath();
        if (path != null) {
            messageDigest.update(path.getBytes(CHARSET));
        }
    }
}
