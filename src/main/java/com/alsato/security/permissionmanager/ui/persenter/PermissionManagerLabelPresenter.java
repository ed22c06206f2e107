/*
 * Presenter for a permission list view shown as a FileListView. attachView() creates the
 * permission helper and a main-looper handler. onCancelScan() checks QUERY_ALL_PACKAGES on Android
 * R and later, then either calls setEmptyState(true) on the view or requests the permission with
 * permissionCallback. onLoad() runs a BackgroundLoadRunnable over the AppPermissionList on a new
 * thread. onDestroy() clears the handler and destroys the helper.
 */
package com.alsato.security.permissionmanager.ui.persenter;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.BackgroundLoadRunnable;
import com.alsato.security.antivirus.R;

import ads.appopen.ActionDispatcher;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import app.filecategory.FileListView;
import app.filecategory.ScanPresenter;

import permissiondata.AppPermissionList;

import permission.PermissionRequestHelper;

public class PermissionManagerLabelPresenter extends BasePresenter implements ScanPresenter {

    public PermissionRequestHelper permissionHelper;
    public Handler handler;

    public final String[] permissions = new String[]{Manifest.permission.QUERY_ALL_PACKAGES};
    /**
     * Passed with each permission request so the result comes back through it.
     */
    public final ActionDispatcher permissionCallback = new ActionDispatcher(this, 10);

    @Override
    public void onLoad() {
        FileListView view = (FileListView) attachedView;
        // Without an attached view there is no context to get the list from, so nothing loads.
        if (view == null) {
            return;
        }
        final AppPermissionList list = AppPermissionList.getInstance(view.getContext());
        // The runnable receives this presenter, the view and the list, and runs on its own thread.
        new Thread(new BackgroundLoadRunnable(this, view, list, 1)).start();
    }

    @Override
    public void onCancelScan() {
        FileListView fileListView = (FileListView) attachedView;
        if (fileListView == null) {
            return;
        }
        // The permission check applies only from Android R, where the permission was introduced.
        // Older versions go straight to the view call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean hasPermission = permissionHelper.hasPermissions(permissions);
            if (hasPermission) {
                fileListView.setEmptyState(true);
            } else {
                permissionHelper.requestPermissions(permissions, permissionCallback, true);
            }
        } else {
            fileListView.setEmptyState(true);
        }

    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // The handler is cleared before the helper is released. Both must have been set by
        // attachView().
        permissionHelper.destroy();
    }

    @Override
    public void attachView(BasePresenterView view) {
        FileListView fileListView = (FileListView) view;
        this.permissionHelper = new PermissionRequestHelper(fileListView.getContext(), R.string.title_permission_manager);
        permissionHelper.init();
        handler = new Handler(Looper.getMainLooper());
    }
}
