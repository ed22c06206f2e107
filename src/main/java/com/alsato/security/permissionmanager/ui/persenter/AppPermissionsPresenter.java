/*
 * Presenter for the single-app permission screen. attachView() creates the permission helper from
 * the view's context and a main-looper handler, and onCancel() and onDestroy() depend on both.
 * onCancel() checks QUERY_ALL_PACKAGES on Android R and later and either calls the view's
 * setLoading(true) or requests the permission through permissionCallback. Earlier versions skip
 * the check. showError() runs a PermissionLoadTask on a new thread for the given package.
 */
package com.alsato.security.permissionmanager.ui.persenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher;
import com.alsato.security.antivirus.R;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import app.filecategory.FileCategoryView;
import app.filecategory.FileListActionView;

import permissiondata.AppPermissionList;

import permission.PermissionRequestHelper;

import task.PermissionLoadTask;

public class AppPermissionsPresenter extends BasePresenter implements FileListActionView {

    public PermissionRequestHelper permissionHelper;
    public Handler handler;

    /**
     * InlinedApi is suppressed because this constant belongs to Android R. onCancel() only checks
     * it on R and later.
     */
    @SuppressLint("InlinedApi")
    public final String[] permissions = new String[]{Manifest.permission.QUERY_ALL_PACKAGES};

    @Override
    public void onCancel() {
        FileCategoryView view = (FileCategoryView) attachedView;
        // With no view attached there is nothing to update, so the call does nothing.
        if (view == null) {
            return;
        }
        // QUERY_ALL_PACKAGES exists only from Android R, so older versions load without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean hasPermission = permissionHelper.hasPermissions(permissions);
            if (hasPermission) {
                view.setLoading(true);
            } else {
                // The result of the request is delivered to permissionCallback rather than handled
                // here.
                permissionHelper.requestPermissions(permissions, permissionCallback, true);
            }
        } else {
            view.setLoading(true);
        }

    }


    @Override
    public void showError(String s) {
        FileCategoryView view = (FileCategoryView) attachedView;
        if (view == null) {
            return;
        }
        AppPermissionList list = AppPermissionList.getInstance(view.getContext());
        // The task gets the package name, this presenter, the list and the view, and runs off the
        // calling thread.
        new Thread(new PermissionLoadTask(1, s, this, list, view)).start();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null);
        permissionHelper.destroy();
    }

    @Override
    public void attachView(BasePresenterView view) {
        FileCategoryView fileCategoryView = (FileCategoryView) view;
        this.permissionHelper = new PermissionRequestHelper(fileCategoryView.getContext(), R.string.title_permission_manager);
        permissionHelper.init();
        handler = new Handler(Looper.getMainLooper());
    }

    public final ScreenCallbackDispatcher permissionCallback = new ScreenCallbackDispatcher(this, 12);
}
