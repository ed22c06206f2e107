/*
 * Lists the apps on the antivirus ignore list under a header that shows their count. The
 * IgnoreListView callbacks showLoadingStart, showIgnoredApps and onIgnoredAppRemoved drive the
 * screen. The last two keep the adapter contents, the header visibility and the count in step. The
 * header is hidden whenever the list is null or empty.
 */
package com.alsato.security.antivirus.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseMvpActivity;

import contract.IgnoreListPresenter;
import contract.IgnoreListView;

import adapters.IgnoreListAdapter;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import ignore.IgnoreData;

import mvp.RequiresPresenter;

import java.util.List;

import device.CollectionUtils2;

import app.anim.IgnoreListBackClickListener;

@RequiresPresenter(AntivirusIgnoreListMainPresenter.class)
public class AntivirusIgnoreListMainActivity extends BaseMvpActivity<IgnoreListPresenter> implements IgnoreListView {
    
    public TextView countText;
    public ProgressBar loadingBar;
    public IgnoreListAdapter adapter;
    public View headerView;
    /**
     * A listener with no overrides; onCreate attaches it to the adapter.
     */
    public final IgnoreListAdapter.Listener adapterListener = new IgnoreListAdapter.Listener() { };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost_white_list);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitle(R.string.title_ignore_list);
        titleConfigure.setOnBackClickListener(new IgnoreListBackClickListener(this));
        titleConfigure.apply();
        headerView = findViewById(R.id.v_header);

        TextView emptyText = findViewById(R.id.tv_empty_msg);
        emptyText.setText(R.string.text_add_to_ignore_list);

        TextView descriptionText = findViewById(R.id.tv_desc);
        descriptionText.setText(R.string.desc_header_ignore_list);

        countText = findViewById(R.id.tv_count);
        loadingBar = findViewById(R.id.cpb_loading);
        View emptyView = findViewById(R.id.v_empty_view);
        // Spins without progress values until showIgnoredApps hides it.
        loadingBar.setIndeterminate(true);
        ThinkRecyclerView recyclerView = findViewById(R.id.rv_apps);


        recyclerView.setHasFixedSize(true);
        recyclerView.setEmptyView(emptyView);

        adapter = new IgnoreListAdapter(this);
        adapter.listener = adapterListener;

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showLoadingStart() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showIgnoredApps(List<IgnoreData> ignoreList) {
        // Null and empty lists are treated alike for the header, and the loading bar is hidden in
        // both cases.
        if (ignoreList == null || ignoreList.isEmpty()) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(ignoreList.size()));
        }
        loadingBar.setVisibility(View.GONE);
        // Both adapter fields get the same list object, so a change made through one field is seen
        // through the other.
        adapter.allItems = ignoreList;
        adapter.items = ignoreList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onIgnoredAppRemoved(IgnoreData ignoreData) {
        // A null item, or one not found by equals() in the current list, leaves the screen
        // unchanged.
        if (ignoreData == null) {
            return;
        }
        // This is an alias of adapter.items, so after the removal below its size is the new count:
        // removing one of 3 items shows 2, and removing the last one hides the header.
        List<IgnoreData> whiteListItems = this.adapter.items;
        if (!CollectionUtils2.isEmpty(whiteListItems)) {
            int index = whiteListItems.indexOf(ignoreData);
            if (index > -1) {
                IgnoreListAdapter listAdapter = this.adapter;
                // Checks the list again, then removes the item from allItems and items before the
                // adapter is told to redraw.
                if (!CollectionUtils2.isEmpty(listAdapter.items)) {
                    listAdapter.allItems.remove(ignoreData);
                    listAdapter.items.remove(ignoreData);
                }
                adapter.notifyDataSetChanged();
                if (CollectionUtils2.isEmpty(whiteListItems)) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                    countText.setText(String.valueOf(whiteListItems.size()));
                }
            }
        }
    }
}
