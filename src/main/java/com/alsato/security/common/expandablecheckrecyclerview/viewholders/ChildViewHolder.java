package com.alsato.security.common.expandablecheckrecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base {@link RecyclerView.ViewHolder} for child items, to tell them apart from group items.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adds nothing; the type alone lets adapters tell child rows from group rows.
     */
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
