/*
 * Lets the user pick apps to lock. onCreate sets up a searchable title bar, a recycler list backed
 * by AddAppLockAdapter and a save button, then asks the presenter to load the apps. The
 * AddAppLockView methods show or hide the spinner and push the loaded list into the adapter.
 * Tapping save hands the adapter's selected apps to the presenter's lockApps. The title bar's mode
 * listener resets the filter when search ends and closes the screen for any mode other than View
 * or Search.
 */
package com.alsato.security.applock.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import applock.ui.adapter.AddAppLockAdapter;
import applock.ui.adapter.AppItem;
import app.anim.MultiActionClickListener;
import app.applock.listener.AddAppLockSearchListener;
import app.applock.listener.AddAppLockSearchTextListener;

import contract.AddAppLockPresenterInterface;
import contract.AddAppLockView;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.presenter.AddAppLockPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import device.AppUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;
import mvp.RequiresPresenter;

@RequiresPresenter(AddAppLockPresenter.class)
public class AddAppLockActivity extends BaseAppLockActivity<AddAppLockPresenterInterface> implements AddAppLockView, View.OnClickListener {
    public static final Logger2 log = Logger2.create(AddAppLockActivity.class);

    public Button saveButton;
    public ProgressBar loadingProgress;
    public TitleBar titleBar;

    public AddAppLockAdapter adapter;

    @Override
    public void showAppList(List<AppItem> apps) {
        // Hides the spinner before filling the list, stores the list both as the adapter's items
        // and through setGroups, then redraws the whole list.
        loadingProgress.setVisibility(View.GONE);

        adapter.items = apps;
        adapter.setGroups(apps);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so the presenter side gets a Context through the view
        // interface.
        return this;
    }

    @Override
    public void onClick(View v) {
        // Checks the id so that only the save button triggers locking.
        if (v.getId() == R.id.btn_save) {
            getPresenter().lockApps(adapter.selectedApps);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_applock);

        ArrayList<TitleBar.MenuButton> titleMenuItemList = new ArrayList<>();
        titleMenuItemList.add(new TitleBar.MenuButton(new TitleBar.ButtonIcon(R.drawable.th_ic_vector_search), new TitleBar.ButtonName(R.string.search),
                new AddAppLockSearchListener(this)));

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_add_applock);
        titleBar.menuButtons = titleMenuItemList;
        titleBar.searchTextChangedListener = new AddAppLockSearchTextListener(this);
        titleBar.searchBackClickListener = new MultiActionClickListener(this, 1);
        configure.setBackClickListener(new ScreenClickDispatcher(this, 2));
        // titleListener and adapterListener are field initializers, so they already exist when
        // onCreate runs, even though they are declared below it.
        titleBar.titleModeChangeListener = titleListener;
        configure.apply();

        ThinkRecyclerView rvApps = (ThinkRecyclerView) findViewById(R.id.rv_apps);
        rvApps.setHasFixedSize(true);
        rvApps.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AddAppLockAdapter(this);
        adapter.listener = adapterListener;

        rvApps.setAdapter(adapter);

        AppUtils.setupRecyclerView(rvApps);

        loadingProgress = (ProgressBar) findViewById(R.id.cpb_loading);
        loadingProgress.setIndeterminate(true);

        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this);

        // Called last, after adapter and loadingProgress are assigned, because showLoading and
        // showAppList dereference both of them.
        getPresenter().loadApps();
    }

    public final TitleBar.TitleModeChangeListener titleListener = titleMode -> {
        // View mode means search was closed. Search mode only logs. Any other mode finishes the
        // activity.
        if (titleMode == TitleBar.TitleMode.View) {
            titleBar.setSearchText(null);
            // Make sure all the list items are shown
            adapter.filter.filter(null);
        } else if (titleMode == TitleBar.TitleMode.Search) {
            log.debug("onTitle Mode changed to search");
        } else {
            finish();
        }
    };

    public final AddAppLockAdapter.AppSelectionListener adapterListener = new AppSelectionHandler(this);

    /**
     * Holds a reference to the owning activity for the adapter's selection callbacks.
     */
    public static final class AppSelectionHandler implements AddAppLockAdapter.AppSelectionListener {
        public final AddAppLockActivity activity;

        public AppSelectionHandler(AddAppLockActivity activity) {
            this.activity = activity;
        }
    }
}
