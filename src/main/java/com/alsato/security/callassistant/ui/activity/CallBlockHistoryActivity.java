/*
 * Shows the list of blocked calls and lets the user select entries to delete. onCreate wires the
 * adapter, an empty view and a clear button that starts disabled. Row clicks toggle selection and
 * enable the button only while something is selected. The presenter drives the display through
 * showLoading, which empties the adapter, and showBlockHistory, which fills it and records the
 * current time in CallAssistantConfig as the read time. The clear button passes the adapter's
 * selected items to the presenter's deleteHistory.
 */
package com.alsato.security.callassistant.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.callassistant.config.CallAssistantConfig;
import com.alsato.security.callassistant.model.BlockHistoryItem;
import com.alsato.security.callassistant.ui.adapter.BlockHistoryAdapter;
import com.alsato.security.callassistant.ui.contract.BlockHistoryContract;
import com.alsato.security.callassistant.ui.presenter.CallBlockHistoryPresenter;
import com.alsato.security.common.ui.activity.BaseSecurityActivity;
import common.Logger;
import mvp.RequiresPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

@RequiresPresenter(CallBlockHistoryPresenter.class)
public class CallBlockHistoryActivity
        extends BaseSecurityActivity<BlockHistoryContract.BlockHistoryPresenterContract>
        implements BlockHistoryContract.BlockHistoryView {

    private static final Logger logger = Logger.forClass(CallBlockHistoryActivity.class);

    /**
     * Holds both the rows and the selection that the clear button deletes.
     */
    BlockHistoryAdapter historyAdapter;
    private Button clearButton;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aw);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.getConfigure()
                .setTitle(TitleBar.TitleMode.View, R.string.cf)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .apply();

        progressBar = (ProgressBar) findViewById(R.id.f2);

        ThinkRecyclerView rv = (ThinkRecyclerView) findViewById(R.id.ta);
        historyAdapter = new BlockHistoryAdapter(this);
        historyAdapter.init();
        historyAdapter.itemClickListener = adapterListener;
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(historyAdapter);
        // The empty view is bound together with this adapter.
        rv.setEmptyView(findViewById(R.id.a4z), historyAdapter);

        clearButton = (Button) findViewById(R.id.cm);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes exactly the items selected at the time of the tap.
                presenterHolder.getPresenter().deleteHistory(historyAdapter.selectedItems);
            }
        });
        // Disabled at start because no row is selected yet.
        clearButton.setEnabled(false);
    }

    /**
     * Selection is toggled first, then the count decides the button. Selecting one row gives size
     * 1 and enables it; deselecting it again gives 0 and disables it.
     */
    private final BlockHistoryAdapter.OnItemClickListener adapterListener = new BlockHistoryAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BlockHistoryAdapter selectableAdapter, int position) {
            selectableAdapter.toggleSelection(position);
            if (selectableAdapter.selectedItems.size() > 0) {
                clearButton.setEnabled(true);
            } else {
                clearButton.setEnabled(false);
            }
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        // Sets the loading flag and drops the old rows before redrawing, so stale entries are not
        // shown while the presenter reloads.
        historyAdapter.loading = true;
        historyAdapter.blockHistoryItems = null;
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBlockHistory(List<BlockHistoryItem> historyItems) {
        // Calls size() on the list, so this path expects a non-null list.
        logger.debug("==> showCallBlockHistory, size: " + historyItems.size());
        // The flag is cleared before the new rows are assigned and the adapter is redrawn.
        historyAdapter.loading = false;
        progressBar.setVisibility(View.GONE);
        historyAdapter.blockHistoryItems = historyItems;
        historyAdapter.notifyDataSetChanged();
        // Stores the current time in milliseconds as the moment the history was last shown, only
        // after the rows are in the adapter.
        CallAssistantConfig.setBlockHistoryReadTime(this, System.currentTimeMillis());
    }
}
