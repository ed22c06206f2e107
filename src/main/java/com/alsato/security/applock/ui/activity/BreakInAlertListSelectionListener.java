package com.alsato.security.applock.ui.activity;

import java.util.HashMap;

import applock.ui.adapter.BreakInAlertListAdapter;

/**
 * The break-in list adapter's own selection listener: passes each change on to the screen's
 * listener (adapter.selectionListener).
 */
public final class BreakInAlertListSelectionListener implements BreakInAlertListAdapter.Listener {
    public final BreakInAlertListAdapter adapter;

    public BreakInAlertListSelectionListener(BreakInAlertListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSelectionChanged(HashMap selectedItems) {
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged(selectedItems);
        }
    }
}
