/*
 * Click listener that closes the break-in alert list by calling finish() on the activity it was
 * built with, ignoring the clicked view.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.BreakInAlertListActivity;

public final class BreakInAlertListCloseClickListener implements View.OnClickListener {
    public final BreakInAlertListActivity activity;

    public BreakInAlertListCloseClickListener(BreakInAlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
