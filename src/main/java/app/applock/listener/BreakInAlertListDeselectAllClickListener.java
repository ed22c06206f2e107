/*
 * Click listener that takes the break-in alert list out of selection mode by calling
 * setSelectMode(false); the clicked view itself is not used.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.BreakInAlertListActivity;

public final class BreakInAlertListDeselectAllClickListener implements View.OnClickListener {
    public final BreakInAlertListActivity activity;

    public BreakInAlertListDeselectAllClickListener(BreakInAlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setSelectMode(false);
    }
}
