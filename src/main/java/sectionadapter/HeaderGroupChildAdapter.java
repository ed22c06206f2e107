package sectionadapter;

import java.util.List;

import expandable.ExpandableAdapter;

/**
 * A sectioned list with an optional header row, then per group its title row and its child rows
 * (the header/group/child adapter). getPositionType tells the kind of a flat position:
 * 1 header, 2 group, 3 child, 4 last child of its group.
 */
public abstract class HeaderGroupChildAdapter extends ExpandableAdapter {
    public static final int POSITION_HEADER = 1;
    public static final int POSITION_GROUP = 2;
    public static final int POSITION_CHILD = 3;
    public static final int POSITION_LAST_CHILD = 4;

    public HeaderGroupChildAdapter(List groups) {
        super(groups);
    }

    public int getPositionType(int position) {
        if (hasHeader()) {
            if (position == 0) {
                return POSITION_HEADER;
            }
            position--;
        }
        ItemPosition itemPosition = getItemPosition(position);
        if (itemPosition.child < 0) {
            return POSITION_GROUP;
        }
        int childCount = getChildCount(getGroup(itemPosition.group));
        return itemPosition.child == childCount - 1 ? POSITION_LAST_CHILD : POSITION_CHILD;
    }
}
