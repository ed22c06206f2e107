/*
 * Click listener for the screen that shows break-in alerts after unlock; a click simply finishes
 * that activity and ignores the view passed in.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.BreakInAlertsAfterUnlockActivity;

public final class BreakInAlertsAfterUnlockCloseClickListener implements View.OnClickListener {
    public final BreakInAlertsAfterUnlockActivity activity;

    public BreakInAlertsAfterUnlockCloseClickListener(BreakInAlertsAfterUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
