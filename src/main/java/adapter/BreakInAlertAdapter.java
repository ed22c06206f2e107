package adapter;

import applock.ui.adapter.BreakInAlertListAdapter;

/**
 * The break-in alert list adapter as the alert list screen names it.
 */
public class BreakInAlertAdapter extends BreakInAlertListAdapter {
}
