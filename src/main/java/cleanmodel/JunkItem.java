package cleanmodel;

import java.util.ArrayList;

import model.ExpandableGroup;
import recyclebin.CleanFileEntry;

/**
 * A titled group of recycled screenshots: those deleted on one day, with the days left before
 * they are deleted for good.
 */
public class JunkItem extends ExpandableGroup<CleanFileEntry> {
    public final long time;
    public final int leftDays;

    public JunkItem(String title, long time) {
        this(title, time, 0);
    }

    public JunkItem(String title, long time, int leftDays) {
        super(title, new ArrayList<>());
        this.time = time;
        this.leftDays = leftDays;
    }
}
