package com.alsato.security.callassistant.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.callassistant.model.BlockHistoryItem;
import com.alsato.security.common.utils.DateTimeUtils;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the block history (contact name or number, when it was blocked, a check box for the
 * selection). Taps go to {@link #itemClickListener}, which usually toggles the selection.
 */
public class BlockHistoryAdapter extends RecyclerView.Adapter<BlockHistoryAdapter.HistoryViewHolder>
        implements ThinkRecyclerView.EmptyChecker {

    public interface OnItemClickListener {
        void onItemClick(BlockHistoryAdapter selectableAdapter, int position);
    }

    public final Activity activity;
    public List<BlockHistoryItem> blockHistoryItems;
    public final Set<BlockHistoryItem> selectedItems = new LinkedHashSet<>();
    public OnItemClickListener itemClickListener;
    /** True while the history is (re)loading: the list is not reported empty then. */
    public boolean loading = true;

    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;
        public final TextView detail;
        public final CheckBox select;

        public HistoryViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.tv_call_contact_name);
            this.detail = view.findViewById(R.id.tv_call_contact_detail);
            this.select = view.findViewById(R.id.cb_call_contact_select);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position >= 0 && position < getItemCount() && itemClickListener != null) {
                itemClickListener.onItemClick(BlockHistoryAdapter.this, position);
            }
        }
    }

    public BlockHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Keeps the selection to entries that are still listed whenever the data changes. */
    public void init() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (blockHistoryItems == null) {
                    selectedItems.clear();
                } else {
                    selectedItems.retainAll(blockHistoryItems);
                }
            }
        });
    }

    public void toggleSelection(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        BlockHistoryItem item = this.blockHistoryItems.get(position);
        if (!this.selectedItems.remove(item)) {
            this.selectedItems.add(item);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.blockHistoryItems == null ? 0 : this.blockHistoryItems.size();
    }

    @Override
    public boolean isEmpty() {
        return !this.loading && getItemCount() <= 0;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_call_contact, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        BlockHistoryItem item = this.blockHistoryItems.get(position);
        holder.name.setText(TextUtils.isEmpty(item.displayName) ? item.phoneNumber : item.displayName);
        holder.detail.setText(this.activity.getString(R.string.fa_call_blocked_at, DateTimeUtils.formatTime(item.blockTime)));
        holder.select.setChecked(this.selectedItems.contains(item));
    }
}
