package shared.app.core.common.expandable.listener;

/**
 * A group row was clicked at this adapter position; returns whether the group is now expanded.
 */
public interface OnGroupClickListener {
    boolean onGroupClick(int flatPosition);
}
