/*
 * Placeholder permission whose code and group are both the literal "null".
 */
package app.permission;

public final class NullPermission extends PermissionBase
{
    public NullPermission()
    {
        super("null", "null");
    }
}
