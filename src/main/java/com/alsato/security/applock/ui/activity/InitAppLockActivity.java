/*
 * First-run screen where the user picks apps to lock from a three-column grid. onCreate builds the
 * grid in selection mode and asks the presenter to start. The presenter calls onAppsLoading, which
 * disables the enable button, and then onAppsLoaded, which fills the grid, preselects the
 * recommended apps and enables the button again. The selection listener keeps the button label
 * showing how many apps are selected, starting at 0.
 */
package com.alsato.security.applock.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import lockcontract.InitAppLockView;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.presenter.InitAppLockPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;

import base.BaseMvpActivity;
import common.Logger;
import mvp.RequiresPresenter;
import selection.SelectableAdapter;

import app.applock.listener.InitAppLockCloseClickListener;
import app.applock.listener.InitAppLockPatternClickListener;

import applock.ui.adapter.AppGridAdapter;

/**
 * App lock initial page where the user selects the apps to lock
 */
@RequiresPresenter(InitAppLockPresenter.class)
public class InitAppLockActivity extends BaseMvpActivity<Object> implements InitAppLockView {

    public ProgressBar loadingProgressBar;
    public Button enableButton;
    public AppGridAdapter adapter;

    static {
        Logger.create(InitAppLockActivity.class);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_app_lock);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        configure.setBackListener(new InitAppLockCloseClickListener(this));
        configure.apply();

        ThinkRecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new AppGridAdapter(this);
        adapter.selectionMode = true;
        adapter.listener = itemListener;
        // onAppsLoaded calls this listener itself after replacing the selection, so the button
        // count matches the preselected apps.
        adapter.selectionListener = selectionListener;
        recyclerView.setAdapter(adapter);

        loadingProgressBar = findViewById(R.id.cpb_loading);
        loadingProgressBar.setIndeterminate(true);

        enableButton = (Button) findViewById(R.id.btn_enable);
        // Starts at 0 selected; onSelectionChanged rewrites it with the real count.
        enableButton.setText(getString(R.string.btn_enable_applock, 0));
        enableButton.setOnClickListener(new InitAppLockPatternClickListener(this));
        ((lockcontract.InitAppLockPresenterInterface) getPresenter()).startInit();
    }

    @Override
    public final void onAppsLoading() {
        // The button stays disabled until onAppsLoaded, so the user cannot continue before the
        // list and preselection exist.
        enableButton.setEnabled(false);
    }

    @Override
    public final void onAppsLoaded(ArrayList allApps, HashSet recommendApps) {
        loadingProgressBar.setVisibility(View.GONE);

        adapter.apps = allApps;
        // The old selection is cleared before the recommended apps are added, so a reload keeps no
        // stale picks; for example, 4 recommended apps give a label built with 4.
        adapter.selectedApps.clear();
        adapter.selectedApps.addAll(recommendApps);
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged();
        }
        adapter.notifyDataSetChanged();
        enableButton.setEnabled(true);
    }

    /**
     * Field initializers run at construction, before onCreate, so both listeners exist when
     * onCreate hands them to the adapter.
     */
    public final EmptyAdapterListener itemListener = new EmptyAdapterListener();

    public final SelectableAdapter.SelectionListener selectionListener
            = new SelectableAdapter.SelectionListener() {
        @Override
        public final void onSelectionChanged() {
            // Reads enableButton and adapter, so it relies on onCreate having assigned them.
            enableButton.setText(getString(R.string.btn_enable_applock, adapter.selectedApps.size()));
        }
    };

}
