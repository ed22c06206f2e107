package app.duplicates;

/**
 * A row of an expandable list: its group, and its child in that group (-1 for the group header).
 */
public final class Position {
    public final int groupIndex;
    public final int childIndex;

    public Position(int groupIndex, int childIndex) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
}
