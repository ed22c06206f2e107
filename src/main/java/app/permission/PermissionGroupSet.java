/*
 * Pairs an index with a set of permission codes; the set is stored as given, not copied.
 */
package app.permission;

import java.util.Set;

public final class PermissionGroupSet
{
    public final int      id;
    public final Set<String> permissionCodes;

    public PermissionGroupSet(Set innerSetPermissions, final int index)
    {
        this.id = index;
        this.permissionCodes = innerSetPermissions;
    }
}
