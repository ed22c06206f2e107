package model;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An installed app as a model for the image loader (its icon is loaded by package name). As a
 * cache key it is identified by its package name unless the implementation says otherwise.
 */
public interface AppPackageModel extends Key {
    String getPackageName();

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        String packageName = getPackageName();
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(CHARSET));
        }
    }
}
