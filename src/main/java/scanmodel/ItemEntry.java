package scanmodel;

import junkscan.JunkItem;

/**
 * One row of the junk scan result: a found item and whether it is chosen for cleaning.
 */
public final class ItemEntry {
    public final JunkItem item;
    public boolean checked = true;

    public ItemEntry(JunkItem item) {
        this.item = item;
    }
}
