/*
 * Holds the system lock section and a set of selected system lock items, but getItemCount reports
 * no rows, so no row is ever bound. Selection changes through selectSystemLockItem and
 * unSelectSystemLockItem each trigger a full refresh, while setSelectedSystemLockItems and setData
 * store their values without notifying. The row click handler does not throw: it logs a warning
 * and passes an IllegalArgumentException to i_2.a().c.
 */
package com.alsato.security.applock.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import app.applock.ui.model.SystemLockItem;
import app.applock.ui.model.SystemLockItemsGroup;
import common.Logger;
import d.k.d.n.i_2;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class AppLockAppItemsAdapter extends RecyclerView.Adapter<AppLockAppItemsAdapter.AppItemViewHolder> {

    private static final Logger gDebug = Logger.forClass(AppLockAppItemsAdapter.class);

    /**
     * The adapter owns this set, and callers' sets are copied into it rather than kept.
     */
    private Set<SystemLockItem> mSelectedSystemLockItems;

    private AppItemsListener mListener;
    private Activity mHostActivity;
    private SystemLockItemsGroup mSystemLockItemsSection;

    public AppLockAppItemsAdapter(Activity activity) {
        mHostActivity = activity;
        mSelectedSystemLockItems = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        // The system lock section holds no items
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AppItemViewHolder holder, int position) {
        // Never reached: the section reports no items
        Objects.requireNonNull(mSystemLockItemsSection);
        throw null;
    }

    @NonNull
    @Override
    public AppItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each inflated row wires its whole view to onItemClicked through the holder's click
        // listener.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applock_item, parent, false);
        return new AppItemViewHolder(view);
    }

    /**
     * Adding an item that is already in the set changes nothing, yet the full refresh still runs.
     */
    public void selectSystemLockItem(SystemLockItem item) {
        mSelectedSystemLockItems.add(item);
        notifyDataSetChanged();
    }

    public void setAppLockItemsAdapterListener(AppItemsListener listener) {
        mListener = listener;
    }

    /**
     * The section is only stored; nothing is redrawn until some later notify call.
     */
    public void setData(SystemLockItemsGroup systemLockItemsSection) {
        this.mSystemLockItemsSection = systemLockItemsSection;
    }

    /**
     * A null argument just empties the selection, and no refresh is triggered, so the caller must
     * notify if rows have to change.
     */
    public void setSelectedSystemLockItems(Set<SystemLockItem> selectedSystemLockItems) {
        mSelectedSystemLockItems.clear();
        if (selectedSystemLockItems != null) {
            mSelectedSystemLockItems.addAll(selectedSystemLockItems);
        }
    }

    public void unSelectSystemLockItem(SystemLockItem item) {
        mSelectedSystemLockItems.remove(item);
        notifyDataSetChanged();
    }

    public class AppItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View mask;
        public View divider;
        public ImageView icon;
        public TextView name;
        public ImageView select;

        public AppItemViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.select = (ImageView) view.findViewById(R.id.iv_select);
            this.divider = view.findViewById(R.id.v_divider);
            this.mask = view.findViewById(R.id.v_mask);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be -1 while the layout is changing, and that value also ends
            // in the warning path below.
            onItemClicked(getAdapterPosition());
        }
    }

    public interface AppItemsListener {

    }

    private void onItemClicked(int adapterPosition) {
        // The section holds no items, so every position is reported as out of range
        if (adapterPosition >= 0) {
            Objects.requireNonNull(mSystemLockItemsSection);
            if (adapterPosition < 0) {
                Objects.requireNonNull(mSystemLockItemsSection);
                throw null;
            }
        }
        Objects.requireNonNull(mSystemLockItemsSection);
        // The message always reports a size of 0 together with the clicked position, for example
        // "apps size: 0 ,adapterPosition: 2".
        String errorMessage = "IllegalArgument, SysLockItemsSection.apps size: " + 0 + " ,adapterPosition: " + adapterPosition;
        gDebug.w(errorMessage, null);
        // The exception is passed on rather than thrown, so the click returns normally after the
        // warning.
        i_2.a().c(new IllegalArgumentException(errorMessage));
    }
}
