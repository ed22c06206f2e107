package com.alsato.security.antivirus.ui.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.security.scan.IgnoreListManager;

import contract.IgnoreListPresenter;
import contract.IgnoreListView;

import ignore.IgnoreData;

import mvp.BasePresenter;

import scandata.IgnoredApp;

/**
 * Reads the ignore list from {@link IgnoreListManager} when the screen attaches, and removes apps
 * from it. Database work runs on a worker thread; results come back on the main thread.
 */
public class AntivirusIgnoreListMainPresenter extends BasePresenter<IgnoreListView> implements IgnoreListPresenter {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        loadIgnoredApps();
    }

    @Override
    public final void loadIgnoredApps() {
        IgnoreListView view = this.view;
        if (view == null) {
            return;
        }
        view.showLoadingStart();
        final Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            List<IgnoreData> list = new ArrayList<>();
            PackageManager pm = context.getPackageManager();
            for (IgnoredApp app : IgnoreListManager.getInstance(context).getIgnoredApps()) {
                String label = app.packageName;
                try {
                    ApplicationInfo info = pm.getApplicationInfo(app.packageName, 0);
                    label = String.valueOf(pm.getApplicationLabel(info));
                } catch (PackageManager.NameNotFoundException e) {
                    // an ignored app that is no longer installed keeps its package name as label
                }
                list.add(new IgnoreData(app.packageName, label, app.addedTime));
            }
            mainHandler.post(() -> {
                IgnoreListView v = AntivirusIgnoreListMainPresenter.this.view;
                if (v != null) {
                    v.showIgnoredApps(list);
                }
            });
        }).start();
    }

    @Override
    public final void removeIgnoredApp(final IgnoreData ignoreData) {
        IgnoreListView view = this.view;
        if (view == null || ignoreData == null) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            IgnoreListManager.getInstance(context).removeIgnoredApp(ignoreData.packageName);
            mainHandler.post(() -> {
                IgnoreListView v = AntivirusIgnoreListMainPresenter.this.view;
                if (v != null) {
                    v.onIgnoredAppRemoved(ignoreData);
                }
            });
        }).start();
    }
}
