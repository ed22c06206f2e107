package com.alsato.security.common.expandablecheckrecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shared.app.core.common.expandable.listener.OnGroupClickListener;

/**
 * <h1>what must we implement in this class</h1>
 * <p>
 * {@link GroupViewHolder} offers {@link #expand()} and {@link #collapse()} callbacks,
 * where we are notified when we must expand and collapse the item view
 * </p>
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        // Clicks anywhere on the item view go to onClick.
        itemView.setOnClickListener(this);
    }

    /**
     * Callback called when the parent item has to be completely expanded
     */
    public void expand() { }

    /**
     * Callback called when the parent item has to be completely collapsed
     */
    public void collapse() { }

    /**
     * Passing null turns off click handling, including the expand and collapse callbacks.
     */
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // A true result leads to collapse() and false to expand(); with no listener a click
            // does nothing.
            boolean expanded = listener.onGroupClick(getAdapterPosition());

            if (expanded) {
                collapse();
            } else {
                expand();
            }
        }
    }
}
