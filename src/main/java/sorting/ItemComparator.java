package sorting;

import java.util.Comparator;

import model.AppLaunchItem;

/**
 * Orders app launch items, most launches first: kind 0 by total, 1 by background, 2 by
 * foreground launches; ties by app name.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        AppLaunchItem a = (AppLaunchItem) first;
        AppLaunchItem b = (AppLaunchItem) second;
        int result;
        switch (kind) {
            case 1:
                result = Integer.compare(b.backgroundCount, a.backgroundCount);
                break;
            case 2:
                result = Integer.compare(b.foregroundCount, a.foregroundCount);
                break;
            default:
                result = Integer.compare(b.count, a.count);
                break;
        }
        if (result != 0) {
            return result;
        }
        return String.valueOf(a.appName).compareToIgnoreCase(String.valueOf(b.appName));
    }
}
