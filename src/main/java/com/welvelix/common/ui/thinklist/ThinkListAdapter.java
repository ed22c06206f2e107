package com.welvelix.common.ui.thinklist;

import java.util.List;

import thinkitem.ThinkItemAdapter;

/**
 * The rows of one ThinkList. With a selected index the list is a single choice: that row is shown
 * checked (when it is a TextThinkItem) and {@link #setSelectedIndex(int)} moves the check.
 */
public class ThinkListAdapter extends ThinkItemAdapter {
    public int selectedIndex = -1;

    public ThinkListAdapter(List<? extends ThinkListItem> items) {
        super(items);
    }

    public ThinkListAdapter(List<? extends ThinkListItem> items, int selectedIndex) {
        super(items);
        setSelectedIndex(selectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        for (int i = 0; i < this.items.size(); i++) {
            ThinkListItem item = this.items.get(i);
            if (item instanceof TextThinkItem) {
                ((TextThinkItem) item).setChecked(i == selectedIndex);
            }
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }
}
