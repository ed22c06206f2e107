/*
 * Presenter for the permission manager's app list. attachView() creates a permission helper and a
 * main-looper handler, which later calls need. onConfirm() checks QUERY_ALL_PACKAGES on Android R
 * and later, then either calls setRefreshing(true) on the attached CategoryListView or requests
 * the permission with permissionCallback as the result receiver. onDismiss() starts a
 * DispatchRunnable over the AppPermissionList on a new thread. onDestroy() clears pending handler
 * work and destroys the helper.
 */
package com.alsato.security.permissionmanager.ui.persenter;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.trusted.DispatchRunnable;
import androidx.core.view.inputmethod.MultiInterfaceCallback;

import com.alsato.security.antivirus.R;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import app.filecategory.CategoryListView;
import app.filecategory.ConfirmPresenter;

import permissiondata.AppPermissionList;

import permission.PermissionRequestHelper;

public class PermissionManagerAppPresenter extends BasePresenter implements ConfirmPresenter {

    public final String[] permissions = new String[]{Manifest.permission.QUERY_ALL_PACKAGES};

    /**
     * Handed to the permission helper as the receiver of the permission request's result.
     */
    public final MultiInterfaceCallback permissionCallback = new MultiInterfaceCallback(this, 11);

    public PermissionRequestHelper permissionHelper;
    public Handler handler;


    @Override
    public void onConfirm() {
        CategoryListView categoryListView = (CategoryListView) attachedView;
        // Nothing is attached, so there is no view to refresh.
        if (categoryListView == null) {
            return;
        }
        // Before Android R this permission does not exist, so the list refreshes without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean hasPermission = permissionHelper.hasPermissions(permissions);
            if (hasPermission) {
                categoryListView.setRefreshing(true);
            } else {
                permissionHelper.requestPermissions(permissions, permissionCallback, true);
            }
        } else {
            categoryListView.setRefreshing(true);
        }
    }

    @Override
    public void onDismiss() {
        CategoryListView view = (CategoryListView) attachedView;
        if (view == null) {
            return;
        }
        // The list is fetched with the view's context before the worker thread starts.
        final AppPermissionList list = AppPermissionList.getInstance(view.getContext());
        new Thread(new DispatchRunnable(9, this, list)).start();

    }

    @Override
    public void onDestroy() {
        // Removes all pending handler work, then releases the helper. Both were created in
        // attachView().
        handler.removeCallbacksAndMessages(null);
        permissionHelper.destroy();
    }


    @Override
    public void attachView(BasePresenterView view) {
        CategoryListView categoryListView = (CategoryListView) view;
        this.permissionHelper = new PermissionRequestHelper(categoryListView.getContext(), R.string.title_permission_manager);
        permissionHelper.init();
        handler = new Handler(Looper.getMainLooper());
    }
}
