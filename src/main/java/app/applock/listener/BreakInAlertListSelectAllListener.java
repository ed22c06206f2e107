/*
 * Title bar callback that puts the break-in alert list into selection mode through
 * setSelectMode(true), the opposite of the deselect-all click listener.
 */
package app.applock.listener;

import com.alsato.security.applock.ui.activity.BreakInAlertListActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class BreakInAlertListSelectAllListener implements TitleBar.h_2 {
    public final BreakInAlertListActivity activity;

    public BreakInAlertListSelectAllListener(BreakInAlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void f() {
        activity.setSelectMode(true);
    }
}
