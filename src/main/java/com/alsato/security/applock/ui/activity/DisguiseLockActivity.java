/*
 * Screen that lists the apps that can be disguised, with an on/off switch and select-all and
 * deselect-all buttons in the title bar. onCreate reads the "disguise_enabled" flag from the
 * "app_lock" preferences. That flag sets the switch, its label, a mask view and whether the two
 * select buttons are visible; onCreate then wires the list adapter and asks the presenter to
 * start. The presenter answers through showAppList or showAppListAndRefresh, which replace the
 * adapter's list and show the select buttons only when disguise is enabled and the list is
 * non-empty. onAppSelected and onAppDeselected flip one item's selected flag and redraw the list.
 */
package com.alsato.security.applock.ui.activity;

import applock.ui.adapter.DisguiseLockAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import contract.DisguiseLockPresenterContract;
import lockcontract.DisguiseLockView;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.presenter.DisguiseLockPresenter;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import lockmodel.AppLockInfo;
import mvp.RequiresPresenter;

import utils.CollectionUtils;

import app.applock.listener.DisguiseLockCallbackListener;
import app.applock.listener.DisguiseLockCloseClickListener;
import app.applock.listener.DisguiseLockGuideListener;
import app.applock.listener.DisguiseLockTitleBarListener;
import app.applock.listener.DisguiseLockTitleBarListener2;
import app.applock.listener.DisguiseLockToggleClickListener;
import app.applock.listener.DisguiseLockToggleListener;

/**
 * Disguise lock main activity, lists the apps that can be disguised
 */
@RequiresPresenter(DisguiseLockPresenter.class)
public class DisguiseLockActivity extends BaseAppLockActivity<DisguiseLockPresenterContract> implements DisguiseLockView {

    public final static  int DEFAULT_INDEX = 0;
    public TitleBar titleBar;
    public ThinkToggleButton enableToggle;
    public DisguiseLockAdapter adapter;
    /**
     * Kept as fields so the two showAppList methods can change their visibility after the title
     * bar is built; a change shows only after titleBar.refresh().
     */
    public TitleBar.TitleButton selectAllItem;
    public TitleBar.TitleButton deselectAllItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock);

        SharedPreferences preferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        // A null preferences object counts as disabled, so both select buttons start hidden.
        boolean enablePhotosDisguise = preferences != null && preferences.getBoolean("disguise_enabled", false);

        ArrayList<TitleBar.TitleButton> menuItems = new ArrayList<>();
        // Buttons go to the title bar in list order: help, select all, deselect all.
        menuItems.add(new TitleBar.TitleButton(
                new TitleBar.Icon(R.drawable.ic_vector_help),
                new TitleBar.Text(R.string.help), new DisguiseLockGuideListener(this)));

        selectAllItem = new TitleBar.TitleButton(
                new TitleBar.Icon(R.drawable.ic_vector_disguise_select_all),
                new TitleBar.Text(R.string.select_all), new DisguiseLockTitleBarListener(this));
        selectAllItem.visible = enablePhotosDisguise;
        menuItems.add(selectAllItem);

        deselectAllItem = new TitleBar.TitleButton(
                new TitleBar.Icon(R.drawable.ic_vector_disguise_unselect_all),
                new TitleBar.Text(R.string.deselect_all), new DisguiseLockTitleBarListener2(this));
        deselectAllItem.visible = enablePhotosDisguise;
        menuItems.add(deselectAllItem);


        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = this.titleBar.getConfigure();
        configure.setMode(2);
        titleBar.titleButtons = menuItems;
        configure.setTitle(R.string.title_disguise);
        configure.setBackListener(new DisguiseLockCloseClickListener(this));
        configure.apply();

        SharedPreferences switchPreferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        // showMask is the inverse of the same flag read above: when disguise is off, the mask
        // covers the list and the label reads disabled.
        boolean showMask = !(switchPreferences != null && switchPreferences.getBoolean("disguise_enabled", false));

        TextView tvSwitch = findViewById(R.id.tv_switch);
        tvSwitch.setText(showMask ? R.string.disabled : R.string.enabled);

        View vMask = findViewById(R.id.v_mask);
        vMask.setVisibility(showMask ? View.VISIBLE : View.GONE);

        enableToggle = findViewById(R.id.sw_enable);
        enableToggle.setThinkToggleButtonListener(new DisguiseLockToggleListener(this, tvSwitch, vMask));
        enableToggle.setOnClickListener(new DisguiseLockToggleClickListener(this));

        // The switch is set to the stored state only after both of its listeners are attached.
        if (!showMask){
            enableToggle.turnOn(false);
        }else {
            enableToggle.turnOff(false);
        }

        View emptyView = findViewById(R.id.rl_empty_view);
        ThinkRecyclerView recyclerView = findViewById(R.id.trv_disguise_lock);
        // Registers rl_empty_view as the view to show for an empty list.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DisguiseLockAdapter();
        adapter.listener = new DisguiseLockCallbackListener(this);
        recyclerView.setAdapter(adapter);
        ((lockcontract.DisguiseLockPresenterInterface) getPresenter()).startInit();
    }

    @Override
    public final void onAppSelected(final AppLockInfo appLockInfo) {
        // Marks the item passed in and redraws every row, since no position is known here.
        appLockInfo.selected = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAppDeselected(final AppLockInfo appLockInfo) {
        appLockInfo.selected = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showAppList(List<AppLockInfo> appList) {
        // The adapter takes the list reference passed in. For example, with disguise enabled, 3
        // apps make both select buttons visible, while 0 apps or a null list hide them.
        adapter.apps = appList;
        adapter.notifyDataSetChanged();

        SharedPreferences preferences = this.getSharedPreferences("app_lock", MODE_PRIVATE);
        boolean enabled = preferences != null && preferences.getBoolean("disguise_enabled", false)
                && !CollectionUtils.isEmpty(appList);
        selectAllItem.visible = enabled;
        deselectAllItem.visible = enabled;

        // refresh() makes the new button visibility take effect.
        titleBar.refresh();
    }

    @Override
    public final void showAppListAndRefresh(List<AppLockInfo> appList) {
        adapter.apps = appList;
        adapter.notifyDataSetChanged();

        SharedPreferences preferences = this.getSharedPreferences("app_lock", MODE_PRIVATE);
        boolean enabled = preferences != null && preferences.getBoolean("disguise_enabled", false)
                && !CollectionUtils.isEmpty(appList);
        selectAllItem.visible = enabled;
        deselectAllItem.visible = enabled;

        titleBar.refresh();
        // Unlike showAppList, this also turns the switch on, without writing the stored flag here.
        enableToggle.turnOn(false);
    }
}
