package junkmodel;

import java.util.ArrayList;
import java.util.List;

import junkscan.JunkItem;

/**
 * The junk chosen for cleaning (handed from the scan screen to the clean screen).
 */
public class SortTypeSelectListener {
    public final List<JunkItem> items = new ArrayList<>();

    public long getTotalSize() {
        long total = 0;
        for (JunkItem item : items) {
            total += item.size;
        }
        return total;
    }
}
