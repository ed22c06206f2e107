package com.alsato.security.applock.ui.activity;

import android.view.View;

/**
 * The edit bar's delete button: asks to delete the selected break-in alerts.
 */
public final class DeleteAlertsClickListener implements View.OnClickListener {
    public final BreakInAlertListActivity activity;

    public DeleteAlertsClickListener(BreakInAlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.selectedItems.isEmpty()) {
            return;
        }
        new BreakInAlertListActivity.ClearAlertsDialog().showSafely(activity, "ClearAlertsDialog");
    }
}
