/*
 * Permission group of PermissionBase items, built from a name and a numeric id; the parent
 * receives null as its second argument.
 */
package app.permission;

import itemgroup.AppPermissionGroup;

public final class PermissionGroup extends AppPermissionGroup<PermissionBase>
{
    public final int groupId;

    public PermissionGroup(final int id, final String name)
    {
        super(name, null);
        this.groupId = id;
    }
}
