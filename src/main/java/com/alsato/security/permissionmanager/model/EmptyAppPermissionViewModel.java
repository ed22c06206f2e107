package com.alsato.security.permissionmanager.model;

/** The placeholder row of an empty permission group: its comment, and whether it stands in the sensitive group. */
public class EmptyAppPermissionViewModel extends AppPermissionViewModel {
    public final boolean sensitive;

    public EmptyAppPermissionViewModel(String comment, boolean sensitive) {
        super(null, comment);
        this.sensitive = sensitive;
    }
}
