package com.alsato.security.junkclean.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.junkclean.ui.presenter.ScanJunkPresenter;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.key.BaseKey;
import app.scanview.ItemsResultView;
import app.ui2.DispatchingClickListener;

import base.BaseMvpActivity;

import util.DataHolder;

import format.FileSizeFormatter;

import itemmodel.ItemModel;

import junkmodel.SortTypeSelectListener;

import logging.Logger2;

import mvp.RequiresPresenter;

import scanmodel.ItemEntry;
import scanmodel.ItemGroup;

/**
 * Scans for junk (the scan prepared by PrepareScanJunkActivity, taken from the object cache under
 * "junkclean://junkfinder"), lists what it found by kind with a check box each, and hands the
 * checked items to CleanJunkActivity.
 */
@RequiresPresenter(ScanJunkPresenter.class)
public class ScanJunkActivity extends BaseMvpActivity<Object> implements ItemsResultView {
    public static final Logger2 LOG = Logger2.create(ScanJunkActivity.class);

    public boolean hasDataPermission;
    /**
     * Set when the user confirmed leaving the scan for another feature (ConfirmDialogFragment's
     * confirm, DispatchingClickListener kind 8); the scan screen then closes with the dialog.
     */
    public boolean exitConfirmed;
    public TextView statusText;
    public ProgressBar progressBar;
    public Button cleanButton;
    public final List<ItemEntry> entries = new ArrayList<>();
    public SparseArray<ItemGroup> itemMap = new SparseArray<>();
    public final EntryAdapter adapter = new EntryAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.title_junk_clean);
        root.addView(title);
        statusText = new TextView(this);
        statusText.setText(R.string.fa_junk_scanning);
        root.addView(statusText);
        progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        root.addView(progressBar);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        cleanButton = new Button(this);
        cleanButton.setText(R.string.clean);
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(v -> cleanCheckedItems());
        root.addView(cleanButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        ItemModel model = (ItemModel) DataHolder.getInstance().remove("junkclean://junkfinder");
        if (model == null) {
            model = ItemModel.forDeviceStorage(this);
        }
        ((ScanJunkPresenter) getPresenter()).startScan(model);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void clearItems() {
        entries.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public void setItemMap(SparseArray<ItemGroup> itemMap) {
        this.itemMap = itemMap;
    }

    @Override
    public void showItems(List<ItemEntry> items, Set<BaseKey> expiringItems) {
        entries.clear();
        entries.addAll(items);
        adapter.notifyDataSetChanged();
        updateSummary();
    }

    public final long getCheckedSize() {
        long size = 0;
        for (ItemEntry e : entries) {
            if (e.checked) {
                size += e.item.size;
            }
        }
        return size;
    }

    public final void updateSummary() {
        long size = getCheckedSize();
        statusText.setText(getString(R.string.fa_junk_found, FileSizeFormatter.format(1, size)));
        cleanButton.setEnabled(size > 0);
    }

    /** Hands the checked items to the clean screen. */
    public final void cleanCheckedItems() {
        SortTypeSelectListener selected = new SortTypeSelectListener();
        for (ItemEntry e : entries) {
            if (e.checked) {
                selected.items.add(e.item);
            }
        }
        if (selected.items.isEmpty()) {
            return;
        }
        CleanJunkActivity.startWithCleanItems(this, selected, selected.getTotalSize(), selected.items.size());
        finish();
    }

    final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return entries.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox row = new CheckBox(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ItemEntry entry = entries.get(position);
            CheckBox row = (CheckBox) holder.itemView;
            ItemGroup group = itemMap.get(entry.item.type);
            String kind = group == null ? "" : group.title + ": ";
            String name = entry.item.packageName != null ? entry.item.packageName : entry.item.file.getName();
            row.setOnCheckedChangeListener(null);
            row.setText(kind + name + " (" + FileSizeFormatter.format(1, entry.item.size) + ")");
            row.setChecked(entry.checked);
            row.setOnCheckedChangeListener((b, checked) -> {
                entry.checked = checked;
                updateSummary();
            });
        }
    }

    /** The scan screen's notice about access to the Android/data folder. */
    public static class ScanJunkFragment extends Fragment {
        /** Called after the access request: restarts the scan with the new access. */
        public void K(Activity activity) {
            if (activity instanceof ScanJunkActivity) {
                ScanJunkActivity scan = (ScanJunkActivity) activity;
                ((ScanJunkPresenter) scan.getPresenter()).startScan(ItemModel.forDeviceStorage(scan));
            }
        }
    }

    /** A notice dialog; "K" closes it and rescans. */
    public static class NoticeDialogFragment extends ThinkDialogFragment<ScanJunkActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_junk_clean);
            builder.setPositiveButton(R.string.ok, (d, w) -> K(getActivity()));
            return builder.create();
        }

        public void K(Activity activity) {
            dismissAllowingStateLoss();
            if (activity instanceof ScanJunkActivity) {
                ScanJunkActivity scan = (ScanJunkActivity) activity;
                ((ScanJunkPresenter) scan.getPresenter()).startScan(ItemModel.forDeviceStorage(scan));
            }
        }
    }

    /** Asks before leaving the scan for another feature. */
    public static class ConfirmDialogFragment extends ThinkDialogFragment<ScanJunkActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.confirm);
            builder.setPositiveButton(R.string.ok, (d, w) -> new DispatchingClickListener(this, 8).onClick(null));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity instanceof ScanJunkActivity && ((ScanJunkActivity) activity).exitConfirmed) {
                activity.finish();
            }
        }
    }
}
