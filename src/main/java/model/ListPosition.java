package model;

/**
 * Where a flat adapter position falls in an expandable list: a group row (type GROUP, childIndex
 * -1) or a child row (type CHILD).
 */
public final class ListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int type;
    public final int groupIndex;
    public final int childIndex;
    public final int flatListPosition;

    public ListPosition(int type, int groupIndex, int childIndex, int flatListPosition) {
        this.type = type;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.flatListPosition = flatListPosition;
    }
}
