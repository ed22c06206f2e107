/*
 * Orders objects in one of three ways chosen by kind. Kind 0 sorts traffic rows by totalBytes,
 * largest first. Kind 1 defers to SortHelpers.AppSortKey.compareKeys. Any other kind sorts
 * ByteSizeEntry items by size, smallest first. The comparator is raw and casts both arguments, so
 * mixing element types throws ClassCastException.
 */
package networktraffic.ui;

import sorting.SortHelpers;

import java.util.Comparator;

import bytesize.ByteSizeHelpers;

import trafficmodel.AppTrafficInfo;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int k) {
        this.kind = k;
    }

    @Override
    public final int compare(Object first, Object second) {
        int k = this.kind;
        switch (k) {
            case 0: {
                AppTrafficInfo firstInfo = (AppTrafficInfo) first;
                AppTrafficInfo secondInfo = (AppTrafficInfo) second;
                long p1 = firstInfo.totalBytes;
                long p2 = secondInfo.totalBytes;
                // Arguments are swapped to sort descending: 500 against 200 gives
                // Long.compare(200, 500) < 0, so 500 comes first. Long.compare avoids subtraction
                // overflow.
                return Long.compare(p2, p1);
            }
            case 1: {
                SortHelpers.AppSortKey firstKey = (SortHelpers.AppSortKey) first;
                SortHelpers.AppSortKey secondKey = (SortHelpers.AppSortKey) second;
                int result = SortHelpers.AppSortKey.compareKeys(firstKey, secondKey);
                return result;
            }
            default: {
                ByteSizeHelpers.ByteSizeEntry firstEntry = (ByteSizeHelpers.ByteSizeEntry) first;
                ByteSizeHelpers.ByteSizeEntry secondEntry = (ByteSizeHelpers.ByteSizeEntry) second;
                float p1 = firstEntry.size;
                float p2 = secondEntry.size;
                // Float.compare sorts ascending and places NaN after every number.
                int result = Float.compare(p1, p2);
                return result;
            }
        }
    }
}
