package com.alsato.security.common.expandablecheckrecyclerview.viewholders;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import shared.app.core.common.expandable.listener.OnChildCheckedListener;

/**
 * Child view holder with a checkable widget. A click on the item view toggles a
 * {@link CheckedTextView} and reports the checked state to the listener.
 */
public abstract class CheckableChildViewHolder extends ChildViewHolder implements View.OnClickListener {

    /**
     * Stays null until the first bind, and onClick reads it, so a click must not arrive before
     * onBindViewHolder has run.
     */
    private Checkable checkable;
    private OnChildCheckedListener listener;

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        // The holder itself handles clicks on the whole item view.
        itemView.setOnClickListener(this);
    }

    /**
     * Get the checkable widget in the item view
     *
     * @return the checkable widget in the item view
     */
    public abstract Checkable getCheckable();

    /**
     * Binds the checked state to the checkable widget of the item view.
     *
     * @param checked true if the checkable have to be checked
     */
    public void onBindViewHolder(final int flatPosition, boolean checked) {
        // Fetched again on each bind, so clicks act on the widget of the current binding.
        checkable = getCheckable();
        checkable.setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        // Only a CheckedTextView is toggled here; any other Checkable is reported with the state
        // it already holds.
        if(checkable instanceof CheckedTextView) {
            checkable.toggle();
        }

        if (listener != null) {
            listener.onChildCheckChanged(v, checkable.isChecked(), getAdapterPosition());
        }
    }

    public void setOnChildCheckedListener(OnChildCheckedListener listener) {
        this.listener = listener;
    }
}
