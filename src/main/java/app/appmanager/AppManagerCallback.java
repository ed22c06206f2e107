/*
 * Declares what an app manager screen exposes: selection state, its current items, an
 * AppListAdapter listener from getSortMode, and a data refresh.
 */
package app.appmanager;

import permissionadapter.AppListAdapter;

import model.PermissionItem;

import java.util.List;

public interface AppManagerCallback {

    boolean isSelectionMode();

    boolean isAllSelected();

    List<PermissionItem> getItems();

    AppListAdapter.Listener getSortMode();

    void refreshData();

}
