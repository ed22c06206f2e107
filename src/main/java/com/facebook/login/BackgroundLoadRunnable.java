package com.facebook.login;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.filecategory.FileListView;
import app.iap.AdIdProvider;
import app.permission.PermissionGroup;

import com.alsato.security.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;

import permissiondata.AppPermissionList;

/**
 * Merged background runnable, run on its own thread. Kind 1 loads the permission groups for the
 * permission-label list and hands them to the view on the presenter's main handler. Kind 5 asks
 * AdIdProvider for the Firebase user id and the advertising id and reports both to the callback
 * on the main thread: success with a non-empty advertising id, failure otherwise.
 */
public final class BackgroundLoadRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public BackgroundLoadRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                PermissionManagerLabelPresenter presenter = (PermissionManagerLabelPresenter) first;
                final FileListView view = (FileListView) second;
                AppPermissionList list = (AppPermissionList) third;
                final List<PermissionGroup> groups = list.loadPermissionGroups();
                // Shown on the presenter's thread, to the view bound when it runs.
                presenter.handler.post(new androidx.profileinstaller.ValuePairRunnable(5, presenter, groups));
                return;
            }
            default: {
                AdIdProvider provider = (AdIdProvider) first;
                Context context = (Context) second;
                final AdIdProvider.GaidCallback callback = (AdIdProvider.GaidCallback) third;
                final String fbUserId = provider.fetchFirebaseUserId(context);
                final String gaid = AdIdProvider.fetchAdvertisingId(context);
                provider.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(gaid)) {
                            callback.onFetchFailure(fbUserId);
                        } else {
                            callback.onFetchSuccess(gaid, fbUserId);
                        }
                    }
                });
                return;
            }
        }
    }
}
