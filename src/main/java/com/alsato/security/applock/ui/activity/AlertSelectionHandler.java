package com.alsato.security.applock.ui.activity;

import java.util.HashMap;

import adapter.BreakInAlertAdapter;

/**
 * Keeps the break-in list's edit bar in step with the selection: the count, the delete button and
 * the select-all box (1 all, 2 none, 3 some).
 */
public final class AlertSelectionHandler implements BreakInAlertAdapter.SelectionListener {
    public final BreakInAlertListActivity activity;

    public AlertSelectionHandler(BreakInAlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(HashMap selectedItems) {
        int selected = selectedItems == null ? 0 : selectedItems.size();
        int total = activity.adapter.getItemCount();
        activity.selectedCountView.setText(selected + "/" + total);
        activity.deleteButton.setEnabled(selected > 0);
        activity.selectAllCheckBox.setCheckState(selected == 0 ? 2 : (selected >= total ? 1 : 3));
    }
}
