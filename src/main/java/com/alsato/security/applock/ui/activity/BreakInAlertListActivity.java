/*
 * Lists break-in alerts from a Cursor supplied by the presenter, with an edit mode for selecting
 * and deleting several alerts. onCreate sets up the title buttons, the adapter, the edit bar and
 * the select-all box, then asks the presenter to load. The presenter answers through showAlerts,
 * onAlertDeleted, onAlertsDeleted or onAllAlertsCleared; each of these swaps the adapter's cursor
 * and updates the Edit button. setSelectMode is the one place that enters or leaves edit mode: it
 * clears the selection and switches which bar is visible. Two confirmation dialogs hand single,
 * selected or full deletions back to the presenter.
 */
package com.alsato.security.applock.ui.activity;

import adapter.BreakInAlertAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.applock.listener.BreakInAlertListCheckAllClickListener;
import app.applock.listener.BreakInAlertListCloseClickListener;
import app.applock.listener.BreakInAlertListDeselectAllClickListener;
import app.applock.listener.BreakInAlertListSelectAllListener;
import app.applock.listener.BreakInAlertListSettingsListener;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.presenter.BreakInAlertListPresenter;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.PartialCheckBox;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import contract.IBreakInAlertListPresenter;
import contract.IBreakInAlertListView;

import java.util.ArrayList;
import java.util.HashMap;

import logging.Logger2;

import mvp.RequiresPresenter;

@RequiresPresenter(BreakInAlertListPresenter.class)
public class BreakInAlertListActivity extends BaseAppLockActivity<IBreakInAlertListPresenter> implements IBreakInAlertListView {
    @ColorInt
    public static final int HIGHLIGHT_COLOR = Color.parseColor("#92BAF7");
    public static final Logger2 logger = Logger2.fromClass(BreakInAlertListActivity.class);

    public BreakInAlertAdapter adapter;
    public TitleBar titleBar;
    public TitleBar.ButtonInfo editItem;
    public ViewGroup editTitleBar;
    public ImageView deleteButton;
    public TextView selectedCountView;
    public PartialCheckBox selectAllCheckBox;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_break_in_alert_list_edit);

        // Title buttons
        ArrayList<TitleBar.ButtonInfo> titleItems = new ArrayList<>();
        // Edit is stored in a field because the presenter callbacks later enable or disable it and
        // refresh the bar.
        editItem = new TitleBar.ButtonInfo(new TitleBar.IconHolder(R.drawable.ic_vector_edit), new TitleBar.TextHolder(R.string.edit), new BreakInAlertListSelectAllListener(this));

        editItem.enabled = false;  // 默认禁用编辑按键

        titleItems.add(editItem);

        titleItems.add(new TitleBar.ButtonInfo(new TitleBar.IconHolder(R.drawable.ic_vector_setting), new TitleBar.TextHolder(com.tapjoy.sdk.R.string.settings), new BreakInAlertListSettingsListener(this)));

        // Title bar
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // The button list is assigned before apply(), so the configured bar includes both Edit and
        // Settings.
        titleBar.titleButtons = titleItems;
        configure.setTitle(R.string.title_break_in_alerts);
        configure.setOnBackClickListener(new BreakInAlertListCloseClickListener(this));
        configure.apply();

        // List
        ThinkRecyclerView recyclerView = findViewById(R.id.trv_break_in_alerts);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(findViewById(R.id.ll_empty_view));
        adapter = new BreakInAlertAdapter();
        recyclerView.setAdapter(adapter);
        // setSelectMode casts this listener to AlertSelectionHandler, so it must keep that type.
        adapter.selectionListener = new AlertSelectionHandler(this);

        // Edit bar
        editTitleBar = findViewById(R.id.rl_edit_title_bar);
        findViewById(R.id.iv_turn_off_edit).setOnClickListener(new BreakInAlertListDeselectAllClickListener(this));

        // Delete button
        deleteButton = findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(new DeleteAlertsClickListener(this));

        selectedCountView = findViewById(R.id.tv_selected_count);

        selectAllCheckBox = findViewById(R.id.cb_select);
        // Starting state of the select-all box; the value is passed to PartialCheckBox as it
        // stands.
        selectAllCheckBox.setCheckState(2);
        selectAllCheckBox.setOnClickListener(new BreakInAlertListCheckAllClickListener(this));

        // Loading is requested last so every view the callbacks touch already exists.
        getPresenter().loadAlerts();
    }

    @Override
    public void onDestroy() {
        // The adapter is given a null cursor before the activity is torn down, so it no longer
        // holds the presenter's cursor.
        adapter.setCursor(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and only closes the screen when not editing.
        if (adapter.isEditMode) {
            setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The selection is cleared before the mode flag changes, so entering or leaving edit mode
     * always starts with nothing selected. The listener then gets the emptied map so the count and
     * select-all views can follow.
     */
    public void setSelectMode(boolean isSelect) {
        BreakInAlertAdapter adapter = this.adapter;
        HashMap selectedItems = adapter.selectedItems;
        selectedItems.clear();
        adapter.isEditMode = isSelect;
        adapter.notifyDataSetChanged();

        BreakInAlertAdapter.SelectionListener selectItemListener = adapter.selectionListener;
        if (selectItemListener != null) {
            ((AlertSelectionHandler) selectItemListener).onSelectionChanged(selectedItems);
        }

        if (isSelect) {
            titleBar.setVisibility(View.GONE);
            editTitleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            editTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onAlertsDeleted(Cursor cursor) {
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        // The Edit button is only switched off here, never back on. Of these callbacks, only
        // showAlerts can enable it again.
        if (cursor.getCount() <= 0 && editItem != null) {
            editItem.enabled = false;
            titleBar.refresh();
        }

        setSelectMode(false);
    }

    @Override
    public void onAlertDeleted(Cursor cursor, int position) {
        adapter.setCursor(cursor);
        // Only the removed row is animated rather than the whole list being rebound.
        adapter.notifyItemRemoved(position);
        if (cursor.getCount() <= 0 && editItem != null) {
            editItem.enabled = false;
            titleBar.refresh();
        }

        setSelectMode(false);
    }

    @Override
    public void onAllAlertsCleared() {
        adapter.setCursor((Cursor) null);
        adapter.notifyDataSetChanged();
        if (editItem != null) {
            editItem.enabled = false;
            titleBar.refresh();
        }

        // Unlike the delete callbacks, this one disables Edit without checking a count, because
        // the adapter has just been given no cursor.
        setSelectMode(false);
    }

    @Override
    public void showAlerts(Cursor cursor) {
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        // With 3 alerts Edit is enabled; with 0 it stays disabled.
        editItem.enabled = adapter.getItemCount() > 0;
        titleBar.refresh();
    }

    public static class DeleteAlertDialog extends ThinkDialogFragment<BreakInAlertListActivity> {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle bundle) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_content_confirm_delete_break_in_alert);
            builder.setPositiveButton(R.string.delete, new OnDeleteClickListener());
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
            return builder.create();
        }

        private class OnDeleteClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                DeleteAlertDialog fragment = DeleteAlertDialog.this;
                Bundle parent = fragment.getArguments();
                // The alert id, row position and photo path come from the fragment's arguments;
                // missing numbers default to 0 and a missing path becomes null.
                long logBlocked = parent.getLong("alert_id", 0L);
                int pos = parent.getInt("position", 0);
                String photoPath = parent.getString("photo_path");
                ((BreakInAlertListActivity) fragment.getActivity()).getPresenter().deleteAlert(pos, logBlocked, photoPath);
            }
        }
    }

    public static class ClearAlertsDialog extends ThinkDialogFragment<BreakInAlertListActivity> {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle bundle) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_content_confirm_clear_break_in_alerts);
            builder.setPositiveButton(R.string.delete, new OnClearClickListener());
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
            return builder.create();
        }

        private class OnClearClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                BreakInAlertListActivity act = (BreakInAlertListActivity) ClearAlertsDialog.this.getActivity();
                // When every row is selected (5 of 5), the presenter clears all alerts. Any
                // smaller selection (2 of 5) is passed on as the selected-items map.
                if (act.adapter.selectedItems.size() == act.adapter.getItemCount()) {
                    act.getPresenter().clearAllAlerts();
                } else {
                    act.getPresenter().deleteAlerts(act.adapter.selectedItems);
                }
            }
        }
    }
}
