package com.alsato.security.permissionmanager.model;

import app.permission.AppPermission;

/** A row of one app's permission list: the permission and its readable label. */
public class AppPermissionViewModel {
    public final AppPermission permission;
    public final String label;

    public AppPermissionViewModel(AppPermission permission, String label) {
        this.permission = permission;
        this.label = label;
    }
}
