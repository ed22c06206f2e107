/*
 * Permission entry usable as an AppPackageModel for Glide, where the group string takes the place
 * of a package name for cache keys and identity. The constructor derives a display label from the
 * upper-cased code.
 */
package app.permission;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Locale;

import model.PermissionItem;
import model.AppPackageModel;
import device.CollectionUtils2;

public class PermissionBase implements AppPackageModel
{

    final public String code;
    final public String group;
    final public String label;
    public int hits = 0;
    public int misses = 0;


    public PermissionBase(String code, String group)
    {
        this.code = code;
        this.group = group;

        // Example: if getSortLabel returns "3D", the label becomes "#3D". A null sort label falls
        // back to the raw code, without the prefix.
        String sort_label = CollectionUtils2.getSortLabel(code.toUpperCase(Locale.getDefault()));
        // Labels that do not start with a letter are grouped under '#'
        if (sort_label != null && (sort_label.length() > 0 && !Character.isLetter(sort_label.charAt(0)))) {
            sort_label = "#" + sort_label;
        }
        this.label = sort_label != null ? sort_label : code;
    }

    @Override    // AppPackageModel
    public final String getPackageName()
    {
        return group;
    }

    @Override     // Key
    public final void updateDiskCacheKey(@NonNull final MessageDigest messageDigest)
    {
        if (this.group != null) {
            messageDigest.update(
                    this.group.getBytes(
                            CHARSET));
        }
    }

    @Override    // Object
    public final boolean equals(Object o)
    {
        // Equality rests on the group's hash code, the same value hashCode returns, so entries
        // with different codes in one group compare equal.
        return o instanceof PermissionBase && hashCode() == o.hashCode();
    }

    @Override    // Object
    public final int hashCode()
    {
        return group.hashCode();
    }
}
