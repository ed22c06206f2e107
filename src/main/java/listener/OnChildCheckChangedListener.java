package listener;

import model.CheckedGroup;

/**
 * A child row's check box was tapped: its state before the tap, its group and its index there.
 */
public interface OnChildCheckChangedListener<T> {
    void onChildSelectionChanged(boolean wasChecked, CheckedGroup group, int childIndex);
}
