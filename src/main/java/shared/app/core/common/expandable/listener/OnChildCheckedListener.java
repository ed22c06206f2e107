package shared.app.core.common.expandable.listener;

import android.view.View;

/**
 * A child row's check box changed: the row view, its new state and its adapter position.
 */
public interface OnChildCheckedListener {
    void onChildCheckChanged(View view, boolean checked, int flatPosition);
}
