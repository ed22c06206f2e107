/*
 * Settings screen for notification cleaning: a toggle that turns it on or off, and a searchable
 * list of apps that the presenter loads through the package manager. onCreate builds the title bar
 * with a search button and sets the toggle label, adapter and mask from
 * NotificationScheduler.isEnabled(). It then asks the presenter for the apps, which come back
 * through showLoading and showAppList. A mask view covers the list while cleaning is off. The
 * query kept in searchText is applied again to each newly arrived list and cleared when the title
 * bar leaves search mode.
 */
package com.alsato.security.telsara.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.telsara.listener.SettingCloseClickListener;
import app.telsara.listener.SettingSearchListener;
import app.telsara.listener.SettingSearchTextListener;
import app.telsara.listener.SettingViewClickListener;
import app.telsara.listener.ToggleClickListener;
import app.telsara.listener.ToggleStateListener;

import com.alsato.security.antivirus.R;
import com.alsato.security.telsara.ui.presenter.TelsaRaSettingPresenter;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import appconfig.NotificationCleanConfig;

import base.BaseMvpActivity;

import settingadapter.CleanItemAdapter;

import notificationcontract.INotificationCleanSettingPresenter;
import notificationcontract.INotificationCleanSettingView;

import mvp.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import notificationcore.NotificationScheduler;

import logging.Logger2;

@RequiresPresenter(TelsaRaSettingPresenter.class)
public class TelsaRaSettingActivity extends BaseMvpActivity<INotificationCleanSettingPresenter> implements INotificationCleanSettingView {
    public static final Logger2 LOG = Logger2.createLogger(TelsaRaSettingActivity.class);
    public TitleBar titleBar;
    public ThinkRecyclerView recyclerView;
    public CleanItemAdapter adapter;
    public LinearLayout loadingLayout;
    public ViewGroup switchLayout;

    // Mask view to cover all apps when in disabled state
    public View maskView;

    /**
     * The search title button, kept as a field. At creation it is visible only when cleaning is
     * enabled.
     */
    public TitleBar.TitleButtonInfo searchItem;
    public NotificationScheduler cleanHelper;
    /**
     * Hides the list and shows the loading layout. The switch layout is left as it is.
     */
    @Override
    public final void showLoading(){
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Here the mask follows the notification_clean_enabled preference, not the scheduler that
     * onCreate checks. A missing file or key counts as disabled and shows the mask.
     */
    @Override
    public final void showAppList(List<NotificationCleanConfig> list){
        LOG.debug("==> showAppList");

        this.loadingLayout.setVisibility(View.GONE);
        this.switchLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);

        boolean isOpen = false;
        SharedPreferences pref = getSharedPreferences("notification_clean", 0);
        if (pref != null) {
            isOpen = pref.getBoolean("notification_clean_enabled", false);
        }
        if (isOpen) {
            this.maskView.setVisibility(View.GONE);
        } else {
            this.maskView.setVisibility(View.VISIBLE);
        }

        // Both the source list and the filtered list point to the new list. It shows unfiltered
        // until the stored query is applied again. For example, a query of "ma" kept from before a
        // reload filters the fresh list, not the old one.
        adapter.sourceList = list;
        adapter.filteredList = list;
        adapter.notifyDataSetChanged();

        // Search after notify data set changed
        if (!TextUtils.isEmpty(this.searchText)) {
            this.adapter.filter.filter(this.searchText);
        }
    }

    /**
     * The current query. While it is null or empty, showAppList applies no filter.
     */
    public String searchText = null;

    /**
     * Leaving for View mode clears the title bar's search text and this activity's query, and
     * passes null to the adapter's filter. Entering Search mode only logs, and any other mode is
     * logged as an error.
     */
    public final TitleBar.TitleModeChangedListener titleListener = new TitleBar.TitleModeChangedListener() {
        @Override
        public final void onTitleModeChanged(TitleBar.TitleMode mode) {
            if (mode == TitleBar.TitleMode.View) {
                titleBar.setSearchText(null);
                TelsaRaSettingActivity.this.searchText = null;
                adapter.filter.filter(null);

            } else if (mode == TitleBar.TitleMode.Search) {
                LOG.debug("onTitle Mode changed to search");

            } else {
                LOG.error("Should not changed to this mode: " + mode, null);
            }
        }
    };

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * While searching, back only returns the title bar to View mode and keeps the screen open.
     * Otherwise it behaves as usual.
     */
    @Override
    public final void onBackPressed() {
        if (this.titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
            this.titleBar.setTitleMode(TitleBar.TitleMode.View);
            return;
        }

        super.onBackPressed();
    }

    public final CleanItemAdapter.Listener adapterListener = new CleanItemAdapter.Listener() {
    };

    /**
     * The presenter call comes last, after every view field and the adapter are assigned, because
     * showLoading and showAppList use them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activty_notification_clean_setting);
        this.cleanHelper = NotificationScheduler.getInstance(this);

        TitleBar.TitleButtonInfo tab;
        List<TitleBar.TitleButtonInfo> list = new ArrayList<>();
        tab = new TitleBar.TitleButtonInfo(new TitleBar.IconSource(R.drawable.th_ic_vector_search), new TitleBar.TextSource(R.string.search),new SettingSearchListener(this));
        // The search button's visibility is decided from the scheduler state before
        // configure.apply().
        tab.visible = cleanHelper.isEnabled() ;
        searchItem = tab;
        list.add(tab);

        this.titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = this.titleBar.getConfigure();
        configure.setTitleText(this.getString(com.tapjoy.sdk.R.string.settings));
        configure.setBackButtonListener(new SettingCloseClickListener(this));
        this.titleBar.searchTextChangedListener = new SettingSearchTextListener(this);
        this.titleBar.searchBackClickListener = new SettingViewClickListener(this);
        this.titleBar.rightButtonInfos = list;
        this.titleBar.titleModeChangedListener = this.titleListener;
        configure.apply();


        this.recyclerView = this.findViewById(R.id.rv_notification_apps);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CleanItemAdapter(this);
        adapter.listener = adapterListener;
        recyclerView.setAdapter(adapter);
        this.loadingLayout = this.findViewById(R.id.ll_loading);

        this.switchLayout = this.findViewById(R.id.v_switch);
        this.maskView = this.findViewById(R.id.v_mask);

        TextView switchText = this.findViewById(R.id.tv_switch);
        final ThinkToggleButton toggleButton = this.findViewById(R.id.sw_enable);

        // The first state follows the scheduler. When enabled, the label reads enabled, the toggle
        // is on, the adapter is enabled and the mask is hidden. When disabled, each of these is
        // reversed.
        if (cleanHelper.isEnabled()) {
            switchText.setText(getString(R.string.enabled));
            toggleButton.turnOn(false);
            adapter.enabled = true;
            adapter.notifyDataSetChanged();
            maskView.setVisibility(View.GONE);
        } else {
            switchText.setText(getString(R.string.disabled));
            toggleButton.turnOff(false);
            adapter.enabled = false;
            adapter.notifyDataSetChanged();
            maskView.setVisibility(View.VISIBLE);
        }

        // The state listener is given the switch label together with the activity, and the click
        // listener gets the toggle itself.
        toggleButton.setThinkToggleButtonListener(new ToggleStateListener(this, switchText));
        toggleButton.setOnClickListener(new ToggleClickListener(toggleButton));


        ((INotificationCleanSettingPresenter) this.getPresenter()).loadApps(getPackageManager());
    }

}
