package com.alsato.security.callassistant.ui.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.common.ui.adapter.DataChangeListeners;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of contacts in which rows are selected by tapping (the click listener decides, usually
 * by calling {@link #toggleSelection(int)}). Every change of the data or of the selection is told
 * to {@link #dataChangedListener} once {@link #init()} has run.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements ThinkRecyclerView.EmptyChecker {

    public interface OnItemClickListener {
        void onItemClick(SelectableAdapter selectableAdapter, int position, ContactInfo contactInfo);
    }

    public final Activity activity;
    public List<ContactInfo> contacts;
    public final Set<ContactInfo> selectedContacts = new LinkedHashSet<>();
    public OnItemClickListener itemClickListener;
    public DataChangeListeners.OnDataChangedListener dataChangedListener;
    public boolean loading;

    public SelectableAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Starts telling {@link #dataChangedListener} about changes. */
    public void init() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataChangedListener();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataChangedListener();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataChangedListener();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataChangedListener();
            }
        });
    }

    void notifyDataChangedListener() {
        if (this.contacts != null) {
            // contacts no longer shown cannot stay selected
            this.selectedContacts.retainAll(this.contacts);
        } else {
            this.selectedContacts.clear();
        }
        if (this.dataChangedListener != null) {
            this.dataChangedListener.onDataChanged();
        }
    }

    public ContactInfo getItem(int position) {
        return this.contacts.get(position);
    }

    @Override
    public int getItemCount() {
        return this.contacts == null ? 0 : this.contacts.size();
    }

    @Override
    public boolean isEmpty() {
        return !this.loading && getItemCount() <= 0;
    }

    public boolean isSelected(int position) {
        return this.selectedContacts.contains(getItem(position));
    }

    public void toggleSelection(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        ContactInfo contact = getItem(position);
        if (!this.selectedContacts.remove(contact)) {
            this.selectedContacts.add(contact);
        }
        notifyItemChanged(position);
    }

    public void clearSelection() {
        this.selectedContacts.clear();
        notifyDataSetChanged();
    }

    /** Tells the click listener about a tap on a row. */
    public void onItemClicked(int position) {
        if (position >= 0 && position < getItemCount() && this.itemClickListener != null) {
            this.itemClickListener.onItemClick(this, position, getItem(position));
        }
    }
}
