/*
 * Reacts to tab events in PermissionManagerMainActivity. Selection sets a tab's custom view to
 * full opacity and unselection sets it to half, and tabs without a custom view are left alone.
 * Reselecting a tab flips the apps page's sort direction: it reverses the adapter's current items
 * and swaps the sort icon to match.
 */
package com.alsato.security.permissionmanager.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.alsato.security.antivirus.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;

import permissionadapter.AppListAdapter;
import permissionfragment.AppsFragment;

public final class PermissionManagerTabListener implements TabLayout.OnTabSelectedListener {
    public final PermissionManagerMainActivity activity;

    public PermissionManagerTabListener(PermissionManagerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View actionView = tab.getCustomView();
        // Only the apps tab is given a custom view in PermissionManagerMainActivity, so other tabs
        // skip this.
        if (actionView != null) {
            actionView.setAlpha(1);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View actionView = tab.getCustomView();
        if (actionView != null) {
            actionView.setAlpha(0.5f);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        AppsFragment appsFragment = activity.findAppsFragment();
        // The apps page may not exist yet.
        if (appsFragment == null) {
            return;
        }
        // The fragment's flag and the adapter's sortAscending are kept equal.
        appsFragment.ascending = !appsFragment.ascending;
        AppListAdapter adapter = appsFragment.adapter;
        adapter.sortAscending = appsFragment.ascending;

        // The copy is needed because items is cleared before being refilled. For example [A, B, C]
        // becomes [C, B, A].
        ArrayList list = new ArrayList<>(adapter.items);
        Collections.reverse(list);
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.refresh();

        View actionView = tab.getCustomView();
        if (actionView != null) {
            ImageView sortImageView = actionView.findViewById(R.id.iv_sort);
            // The icon follows the new flag: ascending shows the asc icon, otherwise the desc one.
            sortImageView.setImageResource(appsFragment.ascending ? R.drawable.ic_vector_sort_asc : R.drawable.ic_vector_sort_desc);
        }
    }
}
