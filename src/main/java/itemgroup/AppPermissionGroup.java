package itemgroup;

import java.util.ArrayList;
import java.util.List;

/** A named group of list items (such as "sensitive_permission" or "installed_apk") shown under one header. */
public class AppPermissionGroup<T> {
    public final String name;
    /** The same as {@link #name}. */
    public final String label;
    public final List<T> permissions;
    /** The same list as {@link #permissions}. */
    public final List<T> items;
    public boolean expanded = true;

    public AppPermissionGroup(String name, List<T> permissions) {
        this.name = name;
        this.label = name;
        this.permissions = permissions == null ? new ArrayList<T>() : permissions;
        this.items = this.permissions;
    }

    public int getItemCount() {
        return permissions.size();
    }

    public int size() {
        return permissions.size();
    }
}
