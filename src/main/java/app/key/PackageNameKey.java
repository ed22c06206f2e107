/*
 * Key for an app package that doubles as an AppPackageModel for Glide. The package name feeds the
 * disk-cache digest and alone decides equality and hash code, so the values list and the dirty
 * flag do not affect identity.
 */
package app.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Objects;

import model.AppPackageModel;

public final class PackageNameKey extends BaseKey implements AppPackageModel
{
    public final String    packageName;
    public        ArrayList values;

    public boolean dirty;

    public PackageNameKey(String packageName)
    {
        super(0);
        dirty = false;

        this.packageName = packageName;
        this.values      = new ArrayList();
    }

    @Override   // AppPackageModel
    public final String getPackageName()
    {
        return packageName;
    }

    @Override   // Key
    public final void updateDiskCacheKey(@NonNull final MessageDigest messageDigest)
    {
        // A null package name adds nothing to the digest, and Objects.equals and Objects.hash make
        // two null-named keys equal.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(com.bumptech.glide.load.Key.CHARSET));
        }
    }

    @Override    // Object
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof PackageNameKey)) return false;
        PackageNameKey other = (PackageNameKey) o;
        return Objects.equals(this.packageName, other.packageName);
    }

    @Override    // Object
    public final int hashCode()
    {
        return Objects.hash(packageName);
    }
}
