/*
 * Click handler that closes the break-in alert detail screen by finishing the activity passed to
 * its constructor.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.BreakInAlertDetailActivity;

public final class BreakInAlertDetailCloseListener implements View.OnClickListener {

    public final BreakInAlertDetailActivity activity;

    public BreakInAlertDetailCloseListener(BreakInAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
