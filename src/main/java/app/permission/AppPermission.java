/*
 * Immutable record of one permission code, whether it is granted and whether it counts as
 * sensitive. toString prints all three fields.
 */
package app.permission;

import androidx.annotation.NonNull;

public final class AppPermission
{
    public final String permissionCode;
    public final boolean isGranted;
    public final boolean isSensitive;

    public AppPermission(final String permissionCode, final boolean isGranted, final boolean isSensitive)
    {
        this.permissionCode = permissionCode;
        this.isGranted = isGranted;
        this.isSensitive = isSensitive;
    }

    @NonNull
    @Override
    public final String toString()
    {
        return "AppPermission{" + "permissionCode='" + permissionCode + '\'' +
                ", isGranted=" + isGranted +
                ", isSensitive=" + isSensitive +
                '}';
    }

}
