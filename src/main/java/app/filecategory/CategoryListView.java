/*
 * View contract that lets a presenter toggle refreshing, show categories and read the context.
 */
package app.filecategory;

import android.content.Context;

import java.util.List;

import mvpview.BasePresenterView;

import app.permission.PermissionBase;

public interface CategoryListView extends BasePresenterView {
    void setRefreshing(boolean refreshing);
    void showCategories(List<PermissionBase> categories);

    Context getContext();
}
