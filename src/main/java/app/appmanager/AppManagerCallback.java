package app.appmanager;

import com.alsato.security.appmanager.ui.activity.AppManagerActivity$SortMode;

import app.appmodel.PermissionItem;

import java.util.List;

/**
 * Exposes the list's selection state, items and sort mode, and triggers a data reload.
 */
public interface AppManagerCallback {

    boolean isSelectionMode();

    boolean isAllSelected();

    List<PermissionItem> getItems();

    AppManagerActivity$SortMode getSortMode();

    void refreshData();

}
