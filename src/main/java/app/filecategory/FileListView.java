/*
 * View contract for showing grouped files or an empty state and exposing a context.
 */
package app.filecategory;

import android.content.Context;

import java.util.List;

import mvpview.BasePresenterView;

import app.permission.PermissionGroup;

public interface FileListView extends BasePresenterView {
    void setEmptyState(boolean empty);
    void showFiles(List<PermissionGroup> files);

    Context getContext();
}
