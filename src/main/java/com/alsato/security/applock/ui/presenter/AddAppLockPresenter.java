package com.alsato.security.applock.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alsato.security.antivirus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.lock.security.AppLockHelper;
import app.lock.security.RecommendedLockApps;

import applock.ui.adapter.AppItem;
import applock.ui.adapter.OtherAppsSection;
import applock.ui.adapter.SuggestedAppsSection;

import contract.AddAppLockPresenterInterface;
import contract.AddAppLockView;

import model.AppEntry;

import mvp.BasePresenter;

/**
 * Lists the launchable apps that are not locked yet, the recommended ones in their own group, and
 * locks the apps the user picks.
 */
public class AddAppLockPresenter extends BasePresenter<AddAppLockView> implements AddAppLockPresenterInterface {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void loadApps() {
        AddAppLockView view = this.view;
        if (view == null) {
            return;
        }
        view.showLoading();
        final Context context = view.getContext().getApplicationContext();
        final String suggestedTitle = context.getString(R.string.fa_section_suggested);
        final String otherTitle = context.getString(R.string.fa_section_other_apps);
        new Thread(() -> {
            AppLockHelper helper = AppLockHelper.getInstance(context);
            HashSet<String> locked = new HashSet<>();
            Collections.addAll(locked, helper.lockedAppDao.getLockedPackageNames());
            HashSet<String> recommended = new HashSet<>();
            for (Object o : RecommendedLockApps.getInstance(context).loadRecommendedLockApps()) {
                recommended.add(((AppEntry) o).packageName);
            }
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> infos = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
            HashSet<String> seen = new HashSet<>();
            ArrayList<AppEntry> suggested = new ArrayList<>();
            ArrayList<AppEntry> others = new ArrayList<>();
            for (ResolveInfo info : infos) {
                String pkg = info.activityInfo.packageName;
                if (pkg.equals(context.getPackageName()) || locked.contains(pkg) || !seen.add(pkg)) {
                    continue;
                }
                AppEntry entry = new AppEntry(pkg);
                entry.loadLabel(context);
                (recommended.contains(pkg) ? suggested : others).add(entry);
            }
            Collections.sort(others, (a, b) -> a.label.compareToIgnoreCase(b.label));
            final List<AppItem> groups = new ArrayList<>();
            if (!suggested.isEmpty()) {
                SuggestedAppsSection section = new SuggestedAppsSection();
                section.name = suggestedTitle;
                section.apps = suggested;
                groups.add(section);
            }
            if (!others.isEmpty()) {
                OtherAppsSection section = new OtherAppsSection();
                section.name = otherTitle;
                section.apps = others;
                groups.add(section);
            }
            mainHandler.post(() -> {
                AddAppLockView v = AddAppLockPresenter.this.view;
                if (v != null) {
                    v.showAppList(groups);
                }
            });
        }, "AddAppLockLoad").start();
    }

    @Override
    public final void lockApps(Set selectedApps) {
        AddAppLockView view = this.view;
        if (view == null || selectedApps == null || selectedApps.isEmpty()) {
            return;
        }
        ArrayList<String> packages = new ArrayList<>();
        for (Object o : selectedApps) {
            packages.add(((AppEntry) o).packageName);
        }
        Context context = view.getContext();
        AppLockHelper.getInstance(context).lockApps(packages);
        Toast.makeText(context, R.string.toast_lock_succeed, Toast.LENGTH_SHORT).show();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
