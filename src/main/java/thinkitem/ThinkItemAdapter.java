package thinkitem;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a ThinkList. Each row learns its position when the list is built;
 * notifyDataSetChanged() rebuilds the lists showing this adapter.
 */
public class ThinkItemAdapter {
    public final List<ThinkListItem> items = new ArrayList<>();
    public final List<ThinkList> observers = new ArrayList<>();

    public ThinkItemAdapter(List<? extends ThinkListItem> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public ThinkListItem getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The row with this item id, or null.
     */
    public ThinkListItem getItemById(int thinkItemId) {
        for (ThinkListItem item : this.items) {
            if (item.getThinkItemId() == thinkItemId) {
                return item;
            }
        }
        return null;
    }

    public ThinkListItem findItemById(int thinkItemId) {
        return getItemById(thinkItemId);
    }

    public void notifyDataSetChanged() {
        for (ThinkList list : new ArrayList<>(this.observers)) {
            list.rebuild();
        }
    }
}
