package models;

import com.alsato.security.melmerel.model.RecycledFile;

import java.util.ArrayList;
import java.util.List;

import data.RecycleBinItem;

/**
 * Recycled files that have the same number of days left before they are deleted for good.
 */
public class RecycledFileGroup extends RecycleBinItem {
    public static final long DAY = 86400000L;
    public final int leftDays;

    public RecycledFileGroup(int leftDays, List<RecycledFile> files) {
        super(String.valueOf(leftDays), files);
        this.leftDays = leftDays;
    }

    /** Days left of a file deleted at deletedTime: 7 right after, 1 on the last day, 0 or less when due. */
    public static int getLeftDays(long deletedTime, long now) {
        return 7 - (int) ((now - deletedTime) / DAY);
    }

    /** Groups the files by days left, soonest to expire first; files already due are left out. */
    public static List<RecycleBinItem> groupByLeftDays(List<RecycledFile> files, long now) {
        List<List<RecycledFile>> byDay = new ArrayList<>();
        for (int i = 0; i <= 7; i++) {
            byDay.add(new ArrayList<>());
        }
        if (files != null) {
            for (RecycledFile file : files) {
                int leftDays = getLeftDays(file.deletedTime, now);
                if (leftDays > 0 && leftDays <= 7) {
                    byDay.get(leftDays).add(file);
                }
            }
        }
        List<RecycleBinItem> groups = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            if (!byDay.get(day).isEmpty()) {
                groups.add(new RecycledFileGroup(day, byDay.get(day)));
            }
        }
        return groups;
    }
}
