package com.alsato.security.common.expandablecheckrecyclerview.models;

import java.util.ArrayList;
import java.util.List;

import model.ExpandableGroup;
import model.ListPosition;

/**
 * The groups of an expandable list with their expanded state, and the mapping between flat
 * adapter positions and group/child positions.
 */
public final class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        setGroups(groups);
    }

    public void setGroups(List<? extends ExpandableGroup> groups) {
        this.groups = groups == null ? new ArrayList<ExpandableGroup>() : groups;
        // Groups start expanded.
        this.expandedGroupIndexes = new boolean[this.groups.size()];
        java.util.Arrays.fill(expandedGroupIndexes, true);
    }

    private int visibleRowCount(int groupIndex) {
        return expandedGroupIndexes[groupIndex] ? groups.get(groupIndex).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleRowCount(i);
        }
        return count;
    }

    public ListPosition getUnflattenedPosition(int flatPosition) {
        int remaining = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            int rows = visibleRowCount(i);
            if (remaining == 0) {
                return new ListPosition(ListPosition.GROUP, i, -1, flatPosition);
            }
            if (remaining < rows) {
                return new ListPosition(ListPosition.CHILD, i, remaining - 1, flatPosition);
            }
            remaining -= rows;
        }
        throw new IndexOutOfBoundsException("Unknown flat position " + flatPosition);
    }

    public ExpandableGroup getGroup(ListPosition position) {
        return groups.get(position.groupIndex);
    }

    public int getFlattenedGroupIndex(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += visibleRowCount(i);
        }
        return position;
    }

    public int getFlattenedGroupIndex(ExpandableGroup group) {
        return getFlattenedGroupIndex(groups.indexOf(group));
    }
}
